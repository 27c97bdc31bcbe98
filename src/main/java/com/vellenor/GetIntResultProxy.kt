package com.vellenor

import java.lang.reflect.Method

// Maps a negative int result of the call to -6
object GetIntResultProxy : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method?, Array<out Any?>?, Any?, Any?> {

    /**
     * Non-negative values pass through; any negative value becomes -6.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?, result: Any?): Any? {
        val value = result as Int
        return if (value >= 0) value else -6
    }
}
