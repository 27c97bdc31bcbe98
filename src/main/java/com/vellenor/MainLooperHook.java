package com.vellenor;

import android.os.Handler;
import android.os.Looper;

import com.vellenor.export.external.looper.LooperCrashCatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the main looper running past a crash that a catcher takes: PostMainLooperTask enters
 * loop() from a message of the main looper, and loop() re-enters Looper.loop() after each such
 * crash.
 */
public final class MainLooperHook {
    public static final MainLooperHook INSTANCE = new MainLooperHook();

    private final List<LooperCrashCatcher> catchers = new CopyOnWriteArrayList<>();
    private volatile LooperCrashCatcher defaultCatcher;
    private boolean posted;

    public void addCrashCatcher(LooperCrashCatcher catcher) {
        catchers.add(catcher);
        post();
    }

    public void removeCrashCatcher(LooperCrashCatcher catcher) {
        catchers.remove(catcher);
    }

    /**
     * The default catcher is asked only when no added catcher takes the crash.
     */
    public void setCrashCatcher(LooperCrashCatcher catcher) {
        defaultCatcher = catcher;
        post();
    }

    private synchronized void post() {
        if (!posted) {
            posted = true;
            new Handler(Looper.getMainLooper()).post(PostMainLooperTask.INSTANCE);
        }
    }

    /**
     * Loops the current thread's looper. A crash a catcher takes is reported and the loop goes on;
     * any other crash is thrown on as it was.
     */
    public void loop() {
        while (true) {
            try {
                Looper.loop();
                return;
            } catch (Throwable t) {
                Thread thread = Thread.currentThread();
                if (!take(thread, t)) {
                    throw t;
                }
                ThreadCrashHook.report(thread, t);
            }
        }
    }

    private boolean take(Thread thread, Throwable t) {
        for (LooperCrashCatcher catcher : catchers) {
            if (catcher.catchCrash(thread, t)) {
                return true;
            }
        }
        LooperCrashCatcher catcher = defaultCatcher;
        return catcher != null && catcher.catchCrash(thread, t);
    }
}
