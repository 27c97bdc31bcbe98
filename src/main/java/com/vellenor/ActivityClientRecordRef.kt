package com.vellenor

import android.content.Intent

/**
 * The launch record that carries the intent before transactions existed.
 */
object ActivityClientRecordRef : BaseServiceRef("android.app.ActivityThread\$ActivityClientRecord", false) {
    private val intentField: FieldAccessor2<Intent>? = reflect.findField("intent")

    fun getIntent() = intentField
}
