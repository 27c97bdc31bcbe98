package com.vellenor

import android.content.pm.ApplicationInfo
import java.lang.reflect.Method

/**
 * Handles getApplicationInfo-style calls, with args[0] as the package name and args[1] as the
 * flags.
 */
class PackageInfoHook(private val methodHost: MethodHost) : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Any?, Any?, Any?, Any?> {

    override operator fun invoke(proxy: Any?, rawMethod: Any?, rawArgs: Any?, rawOriginal: Any?): Any? {
        val method = rawMethod as Method
        val args = rawArgs as Array<Any?>?
        val original = rawOriginal as TriFunction<Any?, Method, Array<Any?>, Any?>
        if (args != null) {
            val packageName = args[0] as String?
            if (packageName == methodHost.hostPackageName) {
                return original.apply(proxy, method, args)
            }
            // Adds bit 128 to the caller's flags for the holder lookup, so 0 becomes 128, and 129
            // stays 129.
            val flags = (args[1] as Number).toLong() or 128L
            val applicationInfo = PackageManagerHolder.instance.getApplicationInfo(packageName, flags)
            if (applicationInfo != null) {
                return applicationInfo
            }
            val result = original.apply(proxy, method, args) as ApplicationInfo?
            if (MethodHost.isAllowedPackage(methodHost, result)) {
                return result
            }
        }
        return null
    }


}
