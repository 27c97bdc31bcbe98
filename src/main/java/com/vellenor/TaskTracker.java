package com.vellenor;

import android.util.Log;

/**
 * Notes in the log when a pool thread starts its work.
 */
public final class TaskTracker {
    private TaskTracker() {
    }

    public static void begin(String key, Object value) {
        Log.d("TaskTracker", "begin " + key + " " + value);
    }
}
