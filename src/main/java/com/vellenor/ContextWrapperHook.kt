/*
 * Skips the original call and returns a new ComponentInflater built around the first argument,
 * which must be a Context or the cast throws.
 */
package com.vellenor

import android.content.Context
import com.vellenor.dummy.ComponentInflater
import java.lang.reflect.Method

object ContextWrapperHook : ProxyHandlerBase<Any>(4), HookHandler<Any?, Method, Array<Any>, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any> {

    override fun invoke(proxy: Any?, method: Method, args: Array<Any>, original: TriFunction<Any?, Method, Array<Any?>?, Any?>): Any {
        val realContext = args[0] as Context
        return ComponentInflater(realContext)
    }
}
