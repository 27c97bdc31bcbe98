package com.vellenor;

import android.util.Log;

/**
 * Decides whether a throwable that escaped a pool task may be swallowed: exceptions are logged and
 * handled, errors (out of memory, linkage...) are not.
 */
public final class ThreadErrors {
    private ThreadErrors() {
    }

    public static boolean isHandled(Thread thread, Throwable throwable) {
        if (throwable instanceof Error) {
            return false;
        }
        Log.e("ThreadErrors", "uncaught in " + thread.getName(), throwable);
        return true;
    }
}
