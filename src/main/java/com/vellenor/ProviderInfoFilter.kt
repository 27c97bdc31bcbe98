package com.vellenor

import android.content.ComponentName
import android.content.pm.ProviderInfo
import com.vellenor.dummy.IPackageManager
import java.lang.reflect.Method
import com.vellenor.MethodHost.isAllowedPackage as matches

/**
 * ProviderInfoFilter - Provider信息过滤代理
 *
 * 代理 PackageManager.getProviderInfo() 方法，用于筛选ContentProvider信息
 */
class ProviderInfoFilter(val config: MethodHost) :
    ProxyHandlerBase<Any?>(4), HookHandler<Any?, Any?, Any?, Any?, Any?> {

    /**
     * 拦截 getProviderInfo() 方法调用
     *
     * 组件包名与 [config] 的包名相同时直接执行原方法；否则先通过 IPackageManager 查询，
     * 查询不到时执行原方法，仅当其 applicationInfo 与 [config] 匹配时返回该结果。
     *
     * @param proxy 代理实例
     * @param method 被代理的方法
     * @param values 方法参数数组 [0] = ComponentName, [1] = Flags
     * @param next 下一个处理者
     * @return ProviderInfo 或 null
     */
    override fun invoke(
        proxy: Any?,
        method: Any?,
        values: Any?,
        next: Any?
    ): Any? {
        val m = method as Method
        val array = values as Array<Any?>?
        val result = next as TriFunction<Any?, Method, Array<Any?>?, Any?>

        array?.let { args ->
            val componentName = args[0] as ComponentName?
            if (componentName == null) {
                Logger.e("PMNMethodProxies", "getProviderInfo() componentName can't be null")
                return null
            }
            // Components in the configured package skip the lookup and go straight to the original
            // method.
            if (componentName.packageName == this.config.hostPackageName) {
                return result.apply(proxy, m, args)
            }
            // 获取 IPackageManager 实例
            val holder = PackageManagerHolder.instance
            val holder2 = holder.get() as IPackageManager
            val providerInfo = holder2.getProviderInfo(
                componentName.flattenToString(),  // ComponentName 组件名称
                (args[1] as Number).toLong() // 查询标志
            )
            // A provider found by the local lookup wins over the original method's answer.
            if (providerInfo != null) {
                return providerInfo
            }
            // The original result is returned only when its applicationInfo matches the config;
            // otherwise, including when it is null, the result is null.
            val originalInfo = result.apply(proxy, m, args) as ProviderInfo?
            // 检查 applicationInfo 是否匹配当前配置
            if (matches(this.config, originalInfo?.applicationInfo)) {
                return originalInfo
            }
        }

        return null
    }
}
