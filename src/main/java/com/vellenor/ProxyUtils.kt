package com.vellenor

import java.lang.reflect.Method

object ProxyUtils {
    /**
     * A null class yields an empty array rather than null.
     */
    @JvmStatic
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
    @JvmStatic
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

    @JvmStatic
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
    /**
     * The mask marks the handlers left to their defaults: 2 the before-hook, 4 the after-hook, 8
     * the replacement.
     */
    @JvmStatic
    fun create(key: String, beforeHandler: Any?, afterHandler: Any?, replaceHandler: Any?, mask: Int): ProxyHandlers {
        return ProxyHandlers(
            (if (mask and 2 != 0) DEFAULT_HANDLER else beforeHandler) as TriFunction<*, *, *, *>?,
            (if (mask and 4 != 0) DEFAULT_PROXY_CALL else afterHandler) as HookHandler<*, *, *, *, *>?,
            (if (mask and 8 != 0) DEFAULT_INVOKE_RESULT else replaceHandler) as HookHandler<*, *, *, *, *>?,
            key,
            key
        )
    }

    @JvmStatic
    fun register(stub: DynamicProxyStub, key: String, beforeHandler: Any?, afterHandler: Any?, replaceHandler: Any?, mask: Int): ProxyHandlers {
        return stub.registerMethod(create(key, beforeHandler, afterHandler, replaceHandler, mask))
    }

    @JvmField
    val DEFAULT_HANDLER: TriFunction<Any?, Method, Array<Any?>?, UnitValue> =
        TriFunction { proxy: Any?, method: Method, values: Array<Any?>? ->
            UnitValue.INSTANCE
        }

    /**
     * Default after-hook that forwards to the next handler and returns its result.
     */
    @JvmField
    val DEFAULT_PROXY_CALL: HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> =
        HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> { proxy: Any?, methodRef: Method, argsRef: Array<Any?>?, nextRef: TriFunction<Any?, Method, Array<Any?>?, Any?> ->
            nextRef.apply(
                proxy,
                methodRef,
                argsRef
            )
        }

    /**
     * Default replacement handles only Object methods such as equals, hashCode and toString; for
     * any other method it returns the result it is given.
     */
    @JvmField
    val DEFAULT_INVOKE_RESULT: HookHandler<Any?, Method, Array<Any?>?, Any?, Any?> =
        HookHandler<Any?, Method, Array<Any?>?, Any?, Any?> { proxy: Any?, method: Method, values: Array<Any?>?, next: Any? ->
            if (ObjectMethodsEx.isObjectMethod(method)!!) {
                return@HookHandler ObjectMethodHandler.handleObjectMethod(
                    method,
                    proxy,
                    Transformer(values)
                )
            }
            next
        }

    @JvmField
    val DEFAULT_RESULT_HANDLER: TriFunction<Any?, Method, Array<Any?>?, Any?> =
        ReflectInvoker() as TriFunction<Any?, Method, Array<Any?>?, Any?>
}
