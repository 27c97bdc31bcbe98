/*
 * Runs cat on /proc/<pid>/oom_adj as a child process, waits for it to exit, and returns the first
 * output line, or null if there is none. Any exception is returned as an error-message string
 * instead of being thrown.
 */
package com.vellenor

import java.io.BufferedReader
import java.io.InputStreamReader

object ProcessPriorityReader {

	public fun getOomAdj(pid: Int): String? {
		val parms = ArrayList<String>()
		parms.add("cat")
		parms.add("/proc/$pid/oom_adj")

		var result: String?

		try {
			val dummy = Runtime.getRuntime().exec(parms.toTypedArray())
			dummy.waitFor()

			val br = BufferedReader(InputStreamReader(dummy.getInputStream()))
			result = br.readLine()
			// Destroying the exited process closes its three streams.
			dummy.destroy()
			Logger.logDebug("PT_AMS","$parms 进程优先级:$result")
		} catch (t: Exception) {
			result = "exec cmd failed, error: ${t.message}"
		}
		return result
	}
}
