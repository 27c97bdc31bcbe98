package com.vellenor

import android.content.Context
import com.vellenor.dummy.ComponentInflater
import java.lang.reflect.Method

object ContextWrapperHook : InvocationHandlerBase(4) {

    /**
     * The original call is skipped. Argument 0 must be a Context, which is wrapped in a new
     * ComponentInflater.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<Any>, original: InvocationHandler3): Any {
        val widgetPackagePrefixes = ComponentInflater.widgetPackagePrefixes
        val realContext = args[0] as Context
        return ComponentInflater(realContext)
    }
}
