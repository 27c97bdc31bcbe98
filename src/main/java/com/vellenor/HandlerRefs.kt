package com.vellenor

import android.os.Handler

object HandlerRefs : BaseServiceRef("android.os.Handler", false) {
    val callbackField: FieldAccessor2<Handler.Callback>? = reflect.findField("mCallback")
}
