package com.vellenor;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Posts a check at the front of a looper's queue and measures how long the looper takes to run
 * it. pending is true once the last posted check has run.
 */
public class HandlerBlockMonitor implements Runnable {
    public final ServiceWatchDog watchDog;
    public final Handler handler;
    public final String name;
    public final long timeoutMillis;
    public final Thread handlerThread;
    public boolean pending = true;
    public long blockStartTime;

    public HandlerBlockMonitor(ServiceWatchDog watchDog, Handler handler, String name, long timeoutMillis) {
        this.watchDog = watchDog;
        this.handler = handler;
        this.name = name;
        this.timeoutMillis = timeoutMillis;
        this.handlerThread = handler.getLooper().getThread();
    }

    /** Posts a new check unless the last one is still waiting to run. */
    public void recheck() {
        if (!pending) {
            return;
        }
        pending = false;
        blockStartTime = SystemClock.uptimeMillis();
        handler.postAtFrontOfQueue(this);
    }

    public long blockedDuration() {
        return SystemClock.uptimeMillis() - blockStartTime;
    }

    public String describeBlock() {
        return "Blocked in handler on " + name + " (" + handlerThread.getName() + ")";
    }

    @Override
    public void run() {
        synchronized (watchDog) {
            pending = true;
        }
    }
}
