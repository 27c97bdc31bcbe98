package com.vellenor.clib.business;

import android.util.Log;

import com.vellenor.Logger;
import com.vellenor.StringBuilderFactory;
import com.vellenor.StringUtils;
import com.vellenor.TriFunction;

/**
 * Desc: 捕获异常的native端拦截框架
 */
public final class ExceptionCatcher {

    // @formatter:off
    public static final ExceptionCatcher INSTANCE = new ExceptionCatcher();
    // @formatter:on

    /**
     * 注册异常处理者
     * 返回结果交由native端处理
     */
    public static TriFunction<? super Thread, ? super Throwable, ? super String, Boolean> exceptionHandler;

    //@formatter:off
    /**
     * 由native端回调，返回结果由native端处理。
     */
    //@formatter:on
    @com.vellenor.clib.hook.annotation.NativeBridge
    public static final class NativeBridge {

        public static final NativeBridge INSTANCE = new NativeBridge();

        @com.vellenor.clib.hook.annotation.NativeBridge
        public final boolean uncaughtException(Thread thread, Throwable ex) {
            return ExceptionCatcher.INSTANCE.handleException(thread, ex, null);
        }

        @com.vellenor.clib.hook.annotation.NativeBridge
        public final boolean uncaughtJniException(Throwable ex) {
            // The third argument marks this path as a JNI exception; the other two entries pass
            // null.
            return ExceptionCatcher.INSTANCE.handleException(Thread.currentThread(), ex, "handleJniException");
        }

        @com.vellenor.clib.hook.annotation.NativeBridge
        public final boolean dispatchUncaughtException(Throwable ex) {
            return ExceptionCatcher.INSTANCE.handleException(Thread.currentThread(), ex, null);
        }

        public final native void init();

        public final native void setCaughtCallback();
    }

    /**
     * 仅当线程使用默认的异常处理（即线程组）且已注册的处理者返回true时，才返回true
     */
    public final boolean handleException(Thread thread, Throwable ex, String source) {
        // Logged before any other check, so every exception passed in from native is recorded,
        // including those that end up refused.
        Logger.logTagged("ExceptionCatcher", "handleException:" + thread + "  \n " + Log.getStackTraceString(ex), null, 4);
        // Only a thread with no handler of its own falls back to its ThreadGroup as handler; any
        // other handler present means the exception is not taken here and false goes back to
        // native.
        if (!StringUtils.equalsSafe(thread.getUncaughtExceptionHandler(), thread.getThreadGroup())) {
            return false;
        }

        boolean ret = false;
        try {
            // Read the static once into a local, so a concurrent reassignment cannot make the null
            // check and the call see different handlers.
            TriFunction<? super Thread, ? super Throwable, ? super String, Boolean> exceptionHandler = ExceptionCatcher.exceptionHandler;
            if (exceptionHandler != null) {
                ret = exceptionHandler.apply(thread, ex, source);
            }
        } catch (Exception e) {
            Logger.logTagged("ExceptionCatcher", StringBuilderFactory.create("handleException() Exception:")
                    .append(Log.getStackTraceString(e)).toString(), null, 4);
            // A handler that throws counts as not handled; false is returned rather than letting
            // the exception escape into the native caller.
            return false;
        }
        return ret;
    }
}
