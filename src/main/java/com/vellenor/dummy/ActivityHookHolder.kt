package com.vellenor.dummy

import com.vellenor.ActivityInterceptor
import com.vellenor.ProxyHandlers

/**
 * The activity interceptor's hooks, shared by the activity_task proxy.
 */
class ActivityHookHolder private constructor() {

    val hook: List<ProxyHandlers> = listOf(
        ActivityInterceptor.START_ACTIVITY_HOOK, ActivityInterceptor.START_ACTIVITY_AS_USER_HOOK,
        ActivityInterceptor.START_ACTIVITY_AND_WAIT_HOOK, ActivityInterceptor.START_ACTIVITY_AS_CALLER_HOOK,
        ActivityInterceptor.START_ACTIVITY_WITH_CONFIG_HOOK, ActivityInterceptor.START_ACTIVITIES_HOOK,
        ActivityInterceptor.GET_ACTIVITY_CLASS_FOR_TOKEN_HOOK, ActivityInterceptor.FINISH_ACTIVITY_AFFINITY_HOOK,
        ActivityInterceptor.GET_CALLING_PACKAGE_HOOK, ActivityInterceptor.GET_CALLING_ACTIVITY_HOOK,
        ActivityInterceptor.ACTIVITY_RESUMED_HOOK, ActivityInterceptor.FINISH_ACTIVITY_HOOK,
        ActivityInterceptor.ACTIVITY_PAUSED_HOOK, ActivityInterceptor.ACTIVITY_STOPPED_HOOK,
        ActivityInterceptor.ACTIVITY_DESTROYED_HOOK, ActivityInterceptor.GET_TASKS_HOOK,
        ActivityInterceptor.GET_APP_TASKS_HOOK, ActivityInterceptor.GET_RECENT_TASKS_HOOK,
        ActivityInterceptor.SET_REQUESTED_ORIENTATION_HOOK, ActivityInterceptor.GET_REQUESTED_ORIENTATION_HOOK
    )

    companion object {
        @JvmField
        val instance = ActivityHookHolder()
    }
}
