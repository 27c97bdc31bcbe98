package com.vellenor.clib.business;

import com.vellenor.clib.hook.annotation.NativeBridge;

@NativeBridge
public final class SystemPropertiesHooker$NativeBridge {
    public static final SystemPropertiesHooker$NativeBridge INSTANCE = new SystemPropertiesHooker$NativeBridge();

    /**
     * Installs a native hook; calling it twice is left to the native side.
     */
    @NativeBridge
    public final native void hookNativeGetInt();
}
