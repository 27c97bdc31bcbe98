/*
 * Skips the original call and answers with MethodHost.accessPackageInfoResult on delegate, using
 * args[0] widened to Long, or 0 when there are no arguments.
 */
package com.vellenor

import java.lang.reflect.Method

class DelayHandler(val delegate: MethodHost) : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> {

    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?, original: TriFunction<Any?, Method, Array<Any?>?, Any?>): Any? {
        val flags = if (args == null) 0L else (args[0] as Number).toLong()
        return MethodHost.accessPackageInfoResult(delegate, method, flags)
    }
}
