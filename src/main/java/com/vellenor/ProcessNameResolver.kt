/*
 * Finds and caches the current process name. Above API 28 it uses Application.getProcessName();
 * otherwise it uses the reflected ActivityThread method. If those give nothing, it matches the pid
 * in ActivityManager's running-process list, and last reads /proc/<pid>/cmdline. An empty cache
 * counts as unset, so a lookup that failed is retried on the next call.
 */
package com.vellenor

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

object ProcessNameResolver {
    @JvmField var cachedProcessName: String? = null

    fun resolve(context: Context): String? {
        if (!TextUtils.isEmpty(cachedProcessName)) return cachedProcessName

        var name: String? = null

        if (Build.VERSION.SDK_INT > 28) {
            name = Application.getProcessName()
        } else {
            val getProcMethod = ActivityThreadRefs.getProcessName()
            if (getProcMethod != null) {
                val activityThread = ActivityThreadRefs.getCurrentActivityThread()?.invoke()
                name = getProcMethod(activityThread)
            }
        }

        if (TextUtils.isEmpty(name)) {
            val pid = android.os.Process.myPid()
            val amiList = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningAppProcesses()

            for (ami in amiList) {
                if (ami.pid == pid) {
                    name = ami.processName
                    break
                }
            }

            // Only this branch returns early; otherwise the cmdline read below decides the name.
            if (!TextUtils.isEmpty(name)) {
                cachedProcessName = name
                return cachedProcessName
            }

            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(
                    InputStreamReader(FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1")
                )
                var ch: Int
                val sb = StringBuilder()
                // cmdline separates arguments with NUL bytes. Stopping at the first 0, or at end
                // of stream (-1), keeps only the process name; ISO-8859-1 maps each byte to one
                // char.
                while (reader.read().also { ch = it } > 0) {
                    sb.append(ch.toChar())
                }
                name = sb.toString()
            } catch (ignored: Throwable) {
                name = null
            } finally {
                try {
                    reader?.close()
                } catch (ignored2: Exception) {
                }
            }
        }

        // A failed read caches null, which the check at the top treats as a miss.
        cachedProcessName = name
        return cachedProcessName
    }
}
