package com.vellenor

import java.lang.reflect.Method

class DelayHandler(val delegate: MethodHost) : InvocationHandlerBase(4) {

    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?, original: InvocationHandler3): Any? {
        // With no arguments the flags default to 0. Otherwise the first argument must be a Number.
        val flags = if (args == null) 0L else (args[0] as Number).toLong()
        val result = MethodHost.forwardPackageInfo(delegate, method, flags)
        return result
    }
}
