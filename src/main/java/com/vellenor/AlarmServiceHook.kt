package com.vellenor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

/**
 * Proxies the alarm service binder. Time-changing calls are stubbed, and set is routed through
 * AlarmSetHandler.
 */
class AlarmServiceHook : BaseBinderProxy(ServiceManagerHolder.INSTANCE.getAsInterface(),
    Context.ALARM_SERVICE, DisplayServiceStub()
) {

    init {
        // setTimeZone returns null and setTime returns false without reaching the system service.
        ArgumentSanitizer.hookMethod(this, "setTimeZone", null)
        ArgumentSanitizer.hookMethod(this, "setTime", false)
        // These exact-alarm and removal queries are answered by a fixed boolean hook.
        ArgumentSanitizer.hookBooleanMethod(this, "removeAll")
        ArgumentSanitizer.hookBooleanMethod(this, "hasScheduleExactAlarm")
        ArgumentSanitizer.hookBooleanMethod(this, "canScheduleExactAlarms")

        ProxyUtils.register(this, "set", WorkSourceStripInvoker(this), ConditionalInterceptor(this), null, 8)
    }

    /**
     * Also points the host AlarmManager's service field at the proxy, because that instance
     * already cached the original binder.
     */
    override fun run() {
        super.run()
        val alarmMgr = PhantomSdk.getHostRuntime().getHostApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val mgrServiceField = AlarmManagerHolder.instance.getAlarmField()
        mgrServiceField?.set(alarmMgr, proxy)
    }

    /**
     * Returns the first PendingIntent argument, or null if the args are null or contain none.
     */
    fun getPendingIntent(args: Array<Any?>?): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        if (args != null) {
            val index = ArgumentSanitizer.indexOfArg(
                args, PendingIntent::class.java
            )
            if (index != -1) {
                pendingIntent = args[index] as? PendingIntent
            }
        }
        return pendingIntent
    }

    companion object {
        @JvmStatic
        fun extractPendingIntent(hook: AlarmServiceHook, args: Array<out Any?>?): PendingIntent? {
            return hook.getPendingIntent(args as Array<Any?>?)
        }
    }
}
