/*
 * A daemon watchdog thread: every CHECK_INTERVAL_MS (30 000 ms) it has each HandlerBlockMonitor
 * recheck, waits out the interval, then grades how long monitors have been blocked. Monitors for
 * the watchdog's own handler thread and the main looper are registered at init. Extra
 * MonitorTasks, including the binder-thread one, are attached to the foreground monitor and must
 * be added before start(). Blocks past TIMEOUT_MS become TimeoutInfo records, which are logged and
 * sent as events.
 */
package com.vellenor

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.vellenor.clib.utils.NativeUtils

object ServiceWatchDog : Thread() {

    @JvmField val TIMEOUT_MS: Long = 60000
    @JvmField val CHECK_INTERVAL_MS: Long = TIMEOUT_MS / 2
    @JvmField val threadMonitors = LinkedHashMap<Looper, HandlerBlockMonitor>()
    @JvmField val foregroundMonitor: ForegroundBlockMonitor

    init {
        isDaemon = true
        foregroundMonitor = ForegroundBlockMonitor(this, WatchDogThread.INSTANCE.getHandler(), "watch dog foreground thread", TIMEOUT_MS)
        threadMonitors[foregroundMonitor.handler.looper] = foregroundMonitor
        val mainLooper = Looper.getMainLooper()
        threadMonitors[mainLooper] = HandlerBlockMonitor(this, Handler(mainLooper), "service main thread", TIMEOUT_MS)
        addMonitor(BinderThreadMonitor())
    }

    fun addMonitor(monitor: MonitorTask) {
        synchronized(this) {
            // Adding a monitor after start() throws, so the monitor list is fixed once checks
            // begin.
            if (isAlive()) {
                throw RuntimeException("Monitors can't be added once the Watchdog is running")
            }
            foregroundMonitor.monitors.add(monitor)
        }
    }

    fun reportTimeouts(timeoutInfos: List<TimeoutInfo>) {
        for (info in timeoutInfos) {
            Logger.logError("PTServiceWatchDog", "monitor timeout: $info")

            // Every timeout is logged, but only those with latency under 600 are posted as
            // pt_service_block events with description and stack.
            if (info.latency < 600) {
                val properties = ArgumentSanitizer.bundleOf(
                    ArgumentSanitizer.toPair("desc", info.description),
                    ArgumentSanitizer.toPair("latency", info.latency),
                    ArgumentSanitizer.toPair("stack", info.stack)
                )
                EventTracker.instance.postEventAsync("pt_service_block", properties)
            }
        }
    }

    override fun run() {
        while (true) {
            synchronized(this) {
                // Monitors whose handler thread has died are removed before each round, so they
                // are never graded.
                val iterator = threadMonitors.values.iterator()
                while (iterator.hasNext()) {
                    if (!iterator.next().handlerThread.isAlive()) {
                        iterator.remove()
                    }
                }

                var waitTime = CHECK_INTERVAL_MS
                for (monitor in threadMonitors.values) {
                    monitor.recheck()
                }
                val startTime = SystemClock.uptimeMillis()
                // wait() can return early, so the remaining time is recomputed from the start; for
                // example, woken after 12 000 ms, it waits another 18 000 ms.
                while (waitTime > 0) {
                    try {
                        (this as java.lang.Object).wait(waitTime)
                    } catch (e: InterruptedException) {
                        if (Logger.DEBUG) Log.e("PTServiceWatchDog", null, e)
                    }
                    waitTime = CHECK_INTERVAL_MS - (SystemClock.uptimeMillis() - startTime)
                }

                val worstState = getWorstMonitorState()
                // States 0 and 1 need nothing, 2 only logs, and 3 collects and reports the
                // monitors past their timeout.
                when (worstState) {
                    0, 1 -> {
                    }
                    2 -> {
                        Logger.logError("PTServiceWatchDog", "monitor execute more than: ${CHECK_INTERVAL_MS}s")
                    }
                    else -> {
                        val timedOutMonitors = findTimedOutMonitors()
                        val timeoutInfos = buildTimeoutInfos(timedOutMonitors)
                        reportTimeouts(timeoutInfos)
                    }
                }
            }
        }
    }

    /**
     * Returns the worst grade across monitors: 0 if pending, 1 if blocked less than half its
     * timeout, 2 if less than the full timeout, 3 otherwise. With 60 000 ms, a 45 000 ms block
     * scores 2; an empty map gives 0.
     */
    fun getWorstMonitorState(): Int {
        var worstState = 0
        for (monitor in threadMonitors.values) {
            worstState = maxOf(
                worstState,
                when {
                    monitor.pending -> 0
                    monitor.blockedDuration() < monitor.timeoutMillis / 2 -> 1
                    monitor.blockedDuration() < monitor.timeoutMillis -> 2
                    else -> 3
                }
            )
        }
        return worstState
    }

    fun findTimedOutMonitors(): ArrayList<HandlerBlockMonitor> {
        val timedOutMonitors = ArrayList<HandlerBlockMonitor>()
        for (monitor in threadMonitors.values) {
            // Pending monitors are skipped; any other monitor counts once uptime passes its
            // blockStartTime plus timeoutMillis.
            if (!monitor.pending && SystemClock.uptimeMillis() > monitor.blockStartTime + monitor.timeoutMillis) {
                timedOutMonitors.add(monitor)
            }
        }
        return timedOutMonitors
    }

    fun buildTimeoutInfos(timedOutMonitors: List<HandlerBlockMonitor>): List<TimeoutInfo> {
        val timeoutInfos = ArrayList<TimeoutInfo>()
        for (monitor in timedOutMonitors) {
            val description = monitor.describeBlock()
            var stackTrace = ""
            val sb = StringBuilder(256)

            // The lock owner's stack is gathered only for a BLOCKED thread. Its nativePeer is read
            // by reflection and passed to NativeUtils to get the owner's thread id. Then threads
            // in the root group are scanned for a matching peer. A 0 peer or a 0 owner id leaves
            // the stack empty.
            if (monitor.handlerThread.getState() == Thread.State.BLOCKED) {
                val field = EasyReflect.helper.wrapClassAndObject(Thread::class.java).findField<Long>("nativePeer")
                val nativePeerValue = (field?.get(monitor.handlerThread) as Long?) ?: 0L

                if (nativePeerValue != 0L) {
                    val ownerTid = NativeUtils.getLockOwnerThreadId(nativePeerValue, Build.VERSION.SDK_INT)
                    if (ownerTid != 0) {
                        var rootGroup = Thread.currentThread().getThreadGroup()
                        while (rootGroup.parent != null) {
                            rootGroup = rootGroup.parent
                        }

                        val threads = arrayOfNulls<Thread>(rootGroup.activeCount())
                        rootGroup.enumerate(threads)

                        for (thread in threads) {
                            val peer = (field?.get(thread) as Long?) ?: 0L
                            if (peer == 0L) break

                            if (NativeUtils.nativePeerToThreadId(peer) == ownerTid) {
                                if (thread != null) {
                                    val stackTraceElements = thread.getStackTrace()
                                    if (stackTraceElements != null) {
                                        for (element in stackTraceElements) {
                                            sb.append("at ").append(element).append('\n')
                                        }
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }

            stackTrace = sb.toString()
            // The duration is truncated to whole seconds; for example, 61 999 ms becomes 61.
            var blockedSeconds = (monitor.blockedDuration() / 1000).toInt()
            timeoutInfos.add(TimeoutInfo(blockedSeconds, description, stackTrace))
        }
        return timeoutInfos
    }
}
