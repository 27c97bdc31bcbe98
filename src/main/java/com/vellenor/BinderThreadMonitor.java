package com.vellenor;

import android.os.Binder;

/**
 * Checks that a binder thread can be had: blockUntilThreadAvailable returns once the process's
 * binder thread pool has a free thread.
 */
public final class BinderThreadMonitor implements MonitorTask {
    @Override
    public void sync() {
        try {
            Binder.class.getMethod("blockUntilThreadAvailable").invoke(null);
        } catch (ReflectiveOperationException e) {
            Logger.logError("PTServiceWatchDog", "binder thread check unavailable: " + e);
        }
    }

    @Override
    public String getStoreName() {
        return "binder thread pool";
    }
}
