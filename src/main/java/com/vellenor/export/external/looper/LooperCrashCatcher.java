package com.vellenor.export.external.looper;

/**
 * Host catcher for an exception that escapes a message on the main looper.
 */
public interface LooperCrashCatcher {

    /**
     * Returns true to take the crash, so the main looper goes on with its next message; false
     * leaves the crash as it was.
     */
    boolean catchCrash(Thread thread, Throwable throwable);
}
