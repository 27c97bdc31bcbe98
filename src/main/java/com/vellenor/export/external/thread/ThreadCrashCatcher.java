package com.vellenor.export.external.thread;

/**
 * Host catcher for an exception that no code of a thread caught.
 */
public interface ThreadCrashCatcher {

    /**
     * Returns true to take the crash, so the previous uncaught-exception handler is not called;
     * false leaves the crash as it was.
     */
    boolean catchCrash(Thread thread, Throwable throwable);
}
