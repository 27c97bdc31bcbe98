package com.vellenor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * Single background handler thread that is started once, when the class is loaded.
 */
public final class WatchDogThread extends HandlerThread {

    public static final WatchDogThread INSTANCE = new WatchDogThread();

    public static Handler handler;

    static {
        // Starting here means handler is non-null before any code can read INSTANCE.
        INSTANCE.startHandler();
    }

    public WatchDogThread() {
        super("WatchDogCoreThread", Process.THREAD_PRIORITY_DEFAULT);
    }

    public final synchronized void startHandler() {
        INSTANCE.start();
        // getLooper blocks until the thread has a looper, so the handler is bound to a looper that
        // is ready.
        handler = new Handler(INSTANCE.getLooper());
    }

    public final synchronized Handler getHandler() {
        return handler;
    }
}
