package com.vellenor

import android.os.IBinder

/**
 * IActivityManager methods called on a chosen target.
 */
object HookRegistry : BaseServiceRef("android.app.IActivityManager", false) {
    private val getTaskForActivityMethod: MethodInvoker<Any>? =
        method("getTaskForActivity", IBinder::class.java, java.lang.Boolean.TYPE)
    private val broadcastIntentWithFeatureMethod: MethodInvoker<Any>? = method("broadcastIntentWithFeature")
    private val broadcastIntentMethod: MethodInvoker<Any>? = method("broadcastIntent")

    fun getGetTaskForActivity() = getTaskForActivityMethod

    fun getBroadcastIntentWithFeature() = broadcastIntentWithFeatureMethod

    fun getBroadcastIntent() = broadcastIntentMethod
}
