package com.vellenor

import android.content.ComponentName
import com.vellenor.dummy.IPackageManager
import java.lang.reflect.Method

/**
 * ComponentFilterProxy - 广播组件过滤代理
 *
 * 代理 getReceiverInfo() 方法调用
 */
object ComponentFilterProxy : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Any?, Any?, Any?, Any?> {

    /**
     * 拦截 getReceiverInfo() 方法调用
     *
     * 逻辑：
     * 1. 从参数中获取 ComponentName
     * 2. 通过 IPackageManager.getReceiverInfo() 查询该组件
     * 3. 查询结果非空时返回 null
     * 4. 否则调用 next 执行原方法
     *
     * @param proxy 代理实例
     * @param method 被代理的方法
     * @param values 方法参数数组 [0] = ComponentName
     * @param next 下一个处理者
     * @return null 或原方法的结果
     */
    override fun invoke(
        proxy: Any?,
        method: Any?,
        values: Any?,
        next: Any?
    ): Any? {
        // The query flags are 0, and any non-null receiver info makes the call return null without
        // ever reaching the original method.
        val targetMethod = method as Method
        val arguments = values as Array<Any?>?
        val original = next as TriFunction<Any?, Method, Array<Any?>?, Any?>

        // With null arguments the lookup is skipped and the original method runs.
        arguments?.let { args ->
            val componentName = args[0] as ComponentName
            // 获取 IPackageManager 实例
            val packageManager = PackageManagerHolder.instance.get() as IPackageManager
            val receiverInfo = packageManager.getReceiverInfo(
                componentName,  // ComponentName 组件名称
                0L             // flags 查询标志
            )
            if (receiverInfo != null) {
                return null
            }
        }
        // 执行原方法
        return original.apply(proxy, targetMethod, arguments)
    }
}
