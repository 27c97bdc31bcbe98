package com.vellenor.clib.utils;

public final class DebugUtils {
    public static final DebugUtils instance = new DebugUtils();

    static {
        try {
            System.loadLibrary("phantom");
        } catch (Throwable th) {
        }
    }

    public final native void enableCheckJni(boolean enable);
}
