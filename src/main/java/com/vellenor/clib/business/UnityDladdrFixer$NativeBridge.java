package com.vellenor.clib.business;

import com.vellenor.clib.hook.annotation.NativeBridge;

@NativeBridge
public final class UnityDladdrFixer$NativeBridge {
    public static final UnityDladdrFixer$NativeBridge INSTANCE = new UnityDladdrFixer$NativeBridge();

    /**
     * The meaning of the string argument is decided by the native side.
     */
    public final native void hookUnityDladdr(String str);
}
