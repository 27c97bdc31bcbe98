package com.vellenor

import android.view.WindowManager
import java.lang.reflect.Method

/**
 * LayoutParamsPackageSetter - 布局参数包名设置代理
 *
 * 将参数中 WindowManager.LayoutParams 的包名设置为宿主包名
 */
class LayoutParamsPackageSetter(val delegate: TriFunction<Any?, Any?, Any?, Any?>) :
    ProxyHandlerBase<Any?>(3), TriFunction<Any?, Any?, Any?, Any?> {

    /**
     * 拦截方法调用
     *
     * 工作流程：
     * 1. 查找参数列表中的 LayoutParams 对象
     * 2. 如果找到LayoutParams，将其包名设置为宿主包名
     * 3. 最后调用 [delegate]
     *
     * @param proxy 代理实例
     * @param method 被代理的方法
     * @param values 方法参数数组
     * @return Unit
     */
    override fun apply(
        proxy: Any?,
        method: Any?,
        values: Any?
    ): Any? {
        val m = method as Method
        val array = values as Array<Any?>?

        array?.let { args ->
            // 查找第一个 LayoutParams 类型参数的索引
            val index = args.indexOfFirst { it is WindowManager.LayoutParams }
            if (index != -1) {
                val arg = args[index] as WindowManager.LayoutParams
                // 将包名替换为宿主包名
                arg.packageName = PhantomSdk.getHostRuntime().getHostPackageName()
            }
        }

        this.delegate.apply(proxy, m, array)
        return UnitValue.INSTANCE
    }
}
