package com.vellenor

import java.lang.reflect.Method

object ProxyUtils {
    /**
     * A null class yields an empty array rather than null.
     */
    fun getAllInterfaces(clazz: Class<*>?): Array<Class<*>?> {
        if (clazz == null) {
            return arrayOfNulls(0)
        }
        // LinkedHashSet removes interfaces reached through several paths while keeping discovery
        // order: direct interfaces first, then their parents, then the superclass chain.
        val interfaces: MutableSet<Class<*>?> =
            LinkedHashSet<Class<*>?>()
        collectInterfaces(clazz, interfaces)
        return interfaces.toTypedArray<Class<*>?>()
    }

    /**
     * Recurses into each interface's super-interfaces and up the superclass chain, stopping before
     * Any, which declares no interfaces.
     */
    fun collectInterfaces(
        clazz: Class<*>,
        interfaces: MutableSet<Class<*>?>
    ) {
        val result = clazz.getInterfaces()
        if (result.isNotEmpty()) {
            interfaces.addAll(listOf<Class<*>?>(*result))
            for (res in result) {
                collectInterfaces(res, interfaces)
            }
        }
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Any::class.java) {
            collectInterfaces(clazz.getSuperclass(), interfaces)
        }
    }

    /**
     * The same key is passed for both key fields of ProxyHandlers.
     */
    fun create(
        key: String,
        beforeHandler: TriFunction<Any?, Method, Array<Any?>?, UnitValue>? = DEFAULT_HANDLER,
        afterHandler: HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?>? = DEFAULT_PROXY_CALL,
        replaceHandler: HookHandler<Any?, Method, Array<Any?>?, Any?, Any?>? = DEFAULT_INVOKE_RESULT
    ): ProxyHandlers {
        return ProxyHandlers(
            beforeHandler,
            afterHandler,
            replaceHandler,
            key,
            key
        )
    }

    fun register(
        stub: DynamicProxyStub,
        key: String,
        beforeHandler: TriFunction<Any?, Method, Array<Any?>?, UnitValue>? = DEFAULT_HANDLER,
        afterHandler: HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?>? = DEFAULT_PROXY_CALL,
        replaceHandler: HookHandler<Any?, Method, Array<Any?>?, Any?, Any?>? = DEFAULT_INVOKE_RESULT
    ): ProxyHandlers {
        return stub.registerMethod(
            ProxyHandlers(
                beforeHandler,
                afterHandler,
                replaceHandler,
                key,
                key
            )
        )
    }

    val defaultHandler: TriFunction<Any?, Method, Array<Any?>?, Any?>
        get() = DEFAULT_RESULT_HANDLER

    /**
     * Default before-hook that does nothing and lets the call proceed.
     */
    val DEFAULT_HANDLER: TriFunction<Any?, Method, Array<Any?>?, UnitValue> =
        TriFunction { proxy: Any?, method: Method, values: Array<Any?>? ->
            UnitValue.INSTANCE
        }

    /**
     * Default after-hook that forwards to the next handler and discards its result, returning
     * UnitValue instead.
     */
    val DEFAULT_PROXY_CALL: HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> =
        HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> { proxy: Any?, methodRef: Method, argsRef: Array<Any?>?, nextRef: TriFunction<Any?, Method, Array<Any?>?, Any?> ->
            nextRef.apply(
                proxy,
                methodRef,
                argsRef
            )
            UnitValue.INSTANCE
        }

    /**
     * Default replacement handles only Object methods such as equals, hashCode and toString; for
     * any other method it returns null.
     */
    val DEFAULT_INVOKE_RESULT: HookHandler<Any?, Method, Array<Any?>?, Any?, Any?> =
        HookHandler<Any?, Method, Array<Any?>?, Any?, Any?> { proxy: Any?, method: Method, values: Array<Any?>?, next: Any? ->
            if (ObjectMethodsEx.isObjectMethod(method)!!) {
                return@HookHandler ObjectMethodHandler.handleObjectMethod(
                    method,
                    proxy,
                    Transformer(values)
                )
            }
            null
        }

    val DEFAULT_RESULT_HANDLER: TriFunction<Any?, Method, Array<Any?>?, Any?> =
        ReflectInvoker()
}
