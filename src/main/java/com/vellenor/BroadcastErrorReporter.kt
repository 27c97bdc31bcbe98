package com.vellenor

import android.os.Bundle

/**
 * Reports a broadcast the SDK could not register or send.
 */
object BroadcastErrorReporter {
    const val DEFAULT_TAG = "PTBroadcastController"

    @JvmStatic
    fun report(type: String, msg: String?, action: Any?, component: Any? = null, throwable: Throwable? = null) {
        Logger.error(DEFAULT_TAG, "$type: $msg action=$action component=$component", throwable)
        val data = Bundle()
        data.putString("type", type)
        data.putString("msg", msg)
        data.putString("action", action?.toString())
        data.putString("component", component?.toString())
        data.putString("game_package", PhantomSdk.getPhantomRuntime().getGamePackageName())
        if (throwable != null) data.putString("stack", Logger.stackTrace(throwable))
        EventTracker.instance.postEventAsync("broadcast_error", data)
    }
}
