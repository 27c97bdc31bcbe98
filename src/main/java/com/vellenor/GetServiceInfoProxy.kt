package com.vellenor

import android.content.ComponentName
import android.content.pm.ServiceInfo
import com.vellenor.dummy.IPackageManager
import java.lang.reflect.Method

// IPackageManager.getServiceInfo() hook
class GetServiceInfoProxy(val packageFilter: MethodHost) : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method?, Array<out Any?>?, TriFunction<Any?, Method?, Array<out Any?>?, Any?>?, Any?> {

    /**
     * Locally known services win; otherwise the system answer is returned only if the filter
     * accepts its application.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?, handler: TriFunction<Any?, Method?, Array<out Any?>?, Any?>?): Any? {
        if (args == null) return null

        val componentName = args[0] as ComponentName?
        if (componentName == null) {
            Logger.e("PMNMethodProxies", "getServiceInfo() componentName can't be null", null, 4)
            return null
        }

        // Flags are widened to Long so Int and Long argument forms are both accepted.
        val flags = (args[1] as Number).toLong()
        val pm = PackageManagerHolder.instance.get() as IPackageManager
        val serviceInfo = pm.getServiceInfo(componentName, flags)

        if (serviceInfo != null) {
            return serviceInfo
        }

        val info = handler!!.apply(proxy, method, args) as ServiceInfo?
        if (MethodHost.isAllowedPackage(packageFilter, info?.applicationInfo)) {
            return info
        }
        return null
    }
}
