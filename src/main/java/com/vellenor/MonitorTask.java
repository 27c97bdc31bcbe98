package com.vellenor;

/**
 * A lock the watchdog checks: sync() takes and releases it, so it returns only while the lock is
 * free.
 */
public interface MonitorTask {
    void sync();

    String getStoreName();
}
