package com.vellenor;

import com.vellenor.export.external.thread.ThreadCrashCatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Default uncaught-exception handler of the process: reports each crash, then asks the catchers;
 * a crash no catcher takes goes on to the handler that was in place before.
 */
public final class ThreadCrashHook implements Thread.UncaughtExceptionHandler {
    public static final ThreadCrashHook INSTANCE = new ThreadCrashHook();

    private final List<ThreadCrashCatcher> catchers = new CopyOnWriteArrayList<>();
    private volatile ThreadCrashCatcher defaultCatcher;
    private Thread.UncaughtExceptionHandler previous;
    private boolean installed;

    public void addCrashCatcher(ThreadCrashCatcher catcher) {
        catchers.add(catcher);
        install();
    }

    public void removeCrashCatcher(ThreadCrashCatcher catcher) {
        catchers.remove(catcher);
    }

    /**
     * The default catcher is asked only when no added catcher takes the crash.
     */
    public void setCrashCatcher(ThreadCrashCatcher catcher) {
        defaultCatcher = catcher;
        install();
    }

    private synchronized void install() {
        if (!installed) {
            installed = true;
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        report(thread, throwable);
        for (ThreadCrashCatcher catcher : catchers) {
            if (catcher.catchCrash(thread, throwable)) {
                return;
            }
        }
        ThreadCrashCatcher catcher = defaultCatcher;
        if (catcher != null && catcher.catchCrash(thread, throwable)) {
            return;
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            // What ThreadGroup does when no default handler is set.
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace(System.err);
        }
    }

    /**
     * Sends the crash to the host's crash callback; a report that fails is only logged, so the
     * crash itself goes on as it would.
     */
    static void report(Thread thread, Throwable throwable) {
        try {
            CrashReporter.INSTANCE.reportCrash(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication(), thread, throwable, null);
        } catch (Exception e) {
            Logger.log("CrashHandler", "report failed", e, 4);
        }
    }
}
