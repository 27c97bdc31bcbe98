/*
 * Rewrites in place each String argument that starts with "/" into the path returned by
 * PTCIORedirector's native bridge, but only once the redirector is initialized. It always returns
 * UnitValue.INSTANCE.
 */
package com.vellenor

import com.vellenor.clib.sandbox.PTCIORedirector
import java.lang.reflect.Method

object PathRedirectHook : ProxyHandlerBase<Any?>(3), TriFunction<Any?, Method, Array<Any?>?, Any?> {

    override fun apply(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        args?.let { params ->
            if (PTCIORedirector.initialized) {
                for (i in params.indices) {
                    val arg = params[i]
                    if (arg != null && arg is String && arg.startsWith("/", false)) {
                        params[i] = PTCIORedirector.NativeBridge.nativeRedirectPath(arg)
                    }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
