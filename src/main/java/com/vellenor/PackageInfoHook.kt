package com.vellenor

import android.content.pm.ApplicationInfo
import java.lang.reflect.Method

/**
 * Handles getApplicationInfo-style calls, with args[0] as the package name and args[1] as the
 * flags.
 */
class PackageInfoHook(private val packageHook: MethodHost) : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Any?, Any?, Any?, Any?> {

    override operator fun invoke(otherRef: Any?, methodRef: Any?, argsRef: Any?, invokerRef: Any?): Any? {
        val thiz = otherRef
        val method = methodRef as Method
        val args = argsRef as Array<Any?>?
        val func = invokerRef as TriFunction<Any?, Method, Array<Any?>, Any?>
        if (args != null) {
            val pkg = args[0] as String?
            if (pkg == packageHook.hostPackageName) {
                return func.apply(thiz, method, args)
            }
            // Adds bit 128 to the caller's flags for the holder lookup, so 0 becomes 128, and 129
            // stays 129.
            val flag = (args[1] as Number).toLong() or 128L
            val applicationInfo = PackageManagerHolder.instance.getApplicationInfo(pkg, flag)
            if (applicationInfo != null) {
                return applicationInfo
            }
            val result = func.apply(thiz, method, args) as ApplicationInfo?
            if (MethodHost.isAllowedPackage(packageHook, result)) {
                return result
            }
        }
        return null
    }


}
