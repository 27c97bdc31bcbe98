package com.vellenor

import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import com.vellenor.dummy.IPackageManager
import java.lang.reflect.Method
import com.vellenor.MethodHost.isAllowedPackage as matches

/**
 * ResolveInfoFilter - 解析信息过滤代理
 *
 * 代理 PackageManager.queryIntentActivities() 方法
 * 用于过滤和处理 ResolveInfo 结果列表
 */
class ResolveInfoFilter(val config: MethodHost) :
    ProxyHandlerBase<Any?>(4), HookHandler<Any?, Any?, Any?, Any?, Any?> {

    /**
     * 拦截 queryIntentActivities() 方法调用
     *
     * 处理流程：
     * 1. 调用 IPackageManager.queryIntentActivities() 查询列表
     * 2. 调用原方法，筛选出与配置匹配的结果
     * 3. 将筛选结果追加到查询列表，并按原方法返回类型返回
     *
     * @param proxy 代理实例
     * @param method 被代理的方法
     * @param values 方法参数数组
     * @param next 下一个处理者
     * @return 接收器信息列表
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

        // 检查方法返回类型是否是 ParceledListSlice
        val isParceledListSlice: Boolean = m.returnType == ParceledListSliceRef.INSTANCE.targetClass


        array?.let { args ->
            // 获取 IPackageManager 实例
            val holder = PackageManagerHolder.instance
            val holder2 = holder.get() as IPackageManager
            val receivers = holder2.queryIntentActivities(
                args[0] as Intent?,  // Intent 意图
                (args[2] as Number).toLong(), // flags 查询标志
                args[1] as String?  // resolvedType 解析类型
            )
            val origin = result.apply(proxy, m, args)
            val list = if (origin == null) null else {
                // 获取实际的列表对象（处理 SLICE 包装）
                val list = if (isParceledListSlice)
                    ParceledListSliceRef.INSTANCE.getListMethodRef()
                        ?.invoke(origin) as MutableList<Any?>? // 调用 getList() 方法
                else
                    origin as MutableList<Any?>?

                // 根据元素类型执行不同的过滤
                when (ResolveInfo::class.java as Class<*>) {
                    // ResolveInfo 过滤
                    ResolveInfo::class.java -> {
                        list?.let {
                            // Keeps an entry if any of its activity, service or provider
                            // application info matches the config.
                            it.filter {
                                val resolveInfo = it as ResolveInfo
                                val act = resolveInfo.activityInfo      // Activity 信息
                                val ser = resolveInfo.serviceInfo       // Service 信息
                                val pro = resolveInfo.providerInfo      // Provider 信息
                                // 检查是否有任何一项匹配配置
                                matches(
                                    this.config, act?.applicationInfo
                                ) || matches(
                                    this.config, ser?.applicationInfo
                                ) || matches(
                                    this.config, pro?.applicationInfo
                                )
                            }
                        }
                    }
                    // Provider 过滤
                    ProviderInfo::class.java -> {
                        list?.let {
                            it.filter {
                                // 检查ApplicationInfo是否匹配
                                matches(this.config, (it as ProviderInfo).applicationInfo)
                            }
                        }
                    }
                    // 其他类型返回空列表
                    else -> {
                        emptyList()
                    }
                }
            }

            // 将过滤结果转为 ResolveInfo 列表
            val collection: Collection<ResolveInfo> =
                if (list != null) {
                    // The capacity falls back to 10 when the size cannot be obtained.
                    val list2 = ArrayList<ResolveInfo>(ArgumentSanitizer.sizeOrDefault(list, 10))
                    for (item in list) {
                        list2.add(item as ResolveInfo)
                    }
                    list2
                } else emptyList()

            // 追加到查询结果
            receivers.addAll(collection)

            // 根据原方法返回类型打包结果
            return if (isParceledListSlice)
                ArgumentSanitizer.wrap(receivers)
            else
                receivers
        }

        // Null arguments return null without calling the original method.
        return null
    }
}
