package com.vellenor

import android.content.Intent

object LaunchActivityItemRef : BaseServiceRef("android.app.servertransaction.LaunchActivityItem", false) {
    private val intentField: FieldAccessor2<Intent>? = reflect.findField("mIntent")
    private val activityClientControllerField: FieldAccessor2<Any>? = reflect.findField("mActivityClientController")

    fun getIntent() = intentField

    fun getActivityClientController() = activityClientControllerField
}
