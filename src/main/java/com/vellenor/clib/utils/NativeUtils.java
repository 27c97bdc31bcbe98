package com.vellenor.clib.utils;

/**
 * Native helpers: crash and JNI exception monitors, Unity .so paths, thread ids of lock owners.
 */
public final class NativeUtils {
    public static final NativeUtils instance = new NativeUtils();

    static {
        try {
            System.loadLibrary("phantom");
        } catch (Throwable th) {
        }
    }

    public final native void startNativeCrashMonitor();

    public final native void startNativeCrashMonitorOld();

    public final native void startJniExceptionMonitor();

    public final native String nativeRedirectUnitySoPath(String path);

    /**
     * Thread id of the owner of the lock the thread with this native peer waits on; 0 when none.
     */
    public static native int getLockOwnerThreadId(long nativePeer, int sdkVersion);

    public static native int nativePeerToThreadId(long nativePeer);
}
