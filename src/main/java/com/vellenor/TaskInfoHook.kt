/*
 * Adjusts a running-task list after the original call, editing each RunningTaskInfo in place for
 * which ActivityManagerProxy has a record by task id. Its baseActivity becomes the record's
 * component and its topActivity the record's sourceComponent. It returns the same list, but an
 * empty or null result comes back as null.
 */
package com.vellenor

import android.app.ActivityManager
import java.lang.reflect.Method

object TaskInfoHook : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method, Array<Any?>?, Any?, Any?> {

    // Replaces the activities of tasks known to TaskRecordManager with the recorded ones.
    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?, result: Any?): Any? {
        if (result != null) {
            val list = result as List<*>
            if (list.isNotEmpty()) {
                for (taskInfo in list) {
                    taskInfo as ActivityManager.RunningTaskInfo
                    val fakeTaskInfo = ActivityManagerProxy.INSTANCE.getTaskInfo(taskInfo.id)

                    if (fakeTaskInfo != null) {
                        taskInfo.baseActivity = fakeTaskInfo.component
                        taskInfo.topActivity = fakeTaskInfo.sourceComponent
                    }
                }
                return list
            }
        }
        return null
    }
}
