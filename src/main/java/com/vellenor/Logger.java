package com.vellenor;

import android.util.Log;

/**
 * The SDK's log, over android.util.Log. The four-argument forms take the throwable and the
 * default-argument mask that the callers pass with it.
 */
public final class Logger {
    public static boolean DEBUG;

    private Logger() {
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        Log.println(priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void log(String msg) {
        write(Log.INFO, "Phantom", msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr, int defaults) {
        write(Log.INFO, tag, msg, tr);
    }

    public static void info(String tag, String msg, Throwable tr, int defaults) {
        write(Log.INFO, tag, msg, tr);
    }

    public static void logTagged(String tag, String msg, Throwable tr, int defaults) {
        write(Log.INFO, tag, msg, tr);
    }

    public static void debug(String tag, String msg, Throwable tr, int defaults) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logDebug(String tag, String msg, Throwable tr, int defaults) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void logVerbose(String tag, String msg, Throwable tr, int defaults) {
        write(Log.VERBOSE, tag, msg, tr);
    }

    public static void logWarn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void logWarn(String tag, String msg, Throwable tr, int defaults) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr, int defaults) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr, int defaults) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr, int defaults) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(Throwable tr) {
        write(Log.ERROR, "Phantom", "", tr);
    }

    public static void logException(Throwable tr) {
        logError(tr);
    }

    public static void logPtException(Throwable tr) {
        logError(tr);
    }

    public static void printThrowable(Throwable tr) {
        logError(tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static String stackTrace(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static String stackTraceOf(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
