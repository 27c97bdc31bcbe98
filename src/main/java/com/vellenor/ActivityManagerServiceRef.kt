package com.vellenor

import android.os.IInterface

/**
 * ActivityManager.getService(): the real IActivityManager, not the hooked one.
 */
object ActivityManagerServiceRef : BaseServiceRef("android.app.ActivityManager", false) {
    private val getServiceMethod: EasyReflect.ReflectMethod<IInterface>? = staticMethod("getService")

    fun getService() = getServiceMethod
}
