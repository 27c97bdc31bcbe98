package com.vellenor

import android.os.Handler
import android.os.IBinder

/**
 * ActivityThread: the current thread, its process name, main Handler, activity clients and the
 * records of activities being launched.
 */
object ActivityThreadRefs : BaseServiceRef("android.app.ActivityThread", false) {
    private val currentActivityThreadMethod: EasyReflect.ReflectMethod<Any>? = staticMethod("currentActivityThread")
    private val processNameMethod: MethodInvoker<String>? = method("getProcessName")
    private val activityClientMethod: MethodInvoker<Any>? = method("getActivityClient", IBinder::class.java)
    val mainHandler: FieldAccessor2<Handler>? = reflect.findField("mH")
    val launchingActivities: FieldAccessor2<Map<IBinder, Any>>? = reflect.findField("mLaunchingActivities")

    fun getCurrentActivityThread() = currentActivityThreadMethod

    fun getProcessName() = processNameMethod

    fun getActivityClient() = activityClientMethod
}
