package com.vellenor;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchdog's own thread check: besides running, the posted check syncs each MonitorTask, so a
 * lock held too long shows as a block on that monitor.
 */
public final class ForegroundBlockMonitor extends HandlerBlockMonitor {
    public final List<MonitorTask> monitors = new ArrayList<>();
    private volatile MonitorTask current;

    public ForegroundBlockMonitor(ServiceWatchDog watchDog, Handler handler, String name, long timeoutMillis) {
        super(watchDog, handler, name, timeoutMillis);
    }

    @Override
    public String describeBlock() {
        MonitorTask monitor = current;
        if (monitor == null) {
            return super.describeBlock();
        }
        return "Blocked in monitor " + monitor.getStoreName() + " on " + name + " (" + handlerThread.getName() + ")";
    }

    @Override
    public void run() {
        List<MonitorTask> tasks;
        synchronized (watchDog) {
            tasks = new ArrayList<>(monitors);
        }
        for (MonitorTask monitor : tasks) {
            current = monitor;
            monitor.sync();
        }
        current = null;
        super.run();
    }
}
