package com.vellenor;

/**
 * Maps a RunningAppProcessInfo to its process name. A null input throws.
 */
public final class ProcessNameMapper extends ProxyHandlerBase implements kotlin.jvm.functions.Function1 {

    public static final ProcessNameMapper INSTANCE = new ProcessNameMapper();

    @Override
    public Object invoke(Object input) {
        android.app.ActivityManager.RunningAppProcessInfo processInfo =
                (android.app.ActivityManager.RunningAppProcessInfo) input;
        return processInfo.processName;
    }

    public ProcessNameMapper() {
        super(1);
    }
}
