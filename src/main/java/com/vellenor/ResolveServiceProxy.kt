package com.vellenor

import android.content.Intent
import android.content.pm.ResolveInfo
import java.lang.reflect.Method

// Package manager proxy: resolves the intent locally before falling back to the original call
object ResolveServiceProxy : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method?, Array<out Any?>?, TriFunction<Any?, Method?, Array<out Any?>?, Any?>?, Any?> {

    /**
     * A local match is returned first; the original call runs only when the local lookup yields
     * null.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?, handler: TriFunction<Any?, Method?, Array<out Any?>?, Any?>?): Any? {
        if (args == null) return null

        // Argument order is intent, resolved type, flags; flags are read as Number so Int and Long
        // both work.
        val intent = args[0] as Intent?
        val resolvedType = args[1] as String?
        val flags = (args[2] as Number).toLong()

        val resolved = PackageManagerHolder.instance.resolveIntentInfo(intent, resolvedType, flags)
        if (resolved != null) {
            return resolved
        }

        return handler!!.apply(proxy, method, args) as ResolveInfo?
    }
}
