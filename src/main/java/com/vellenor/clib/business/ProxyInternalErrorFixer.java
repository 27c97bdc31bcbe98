package com.vellenor.clib.business;

import com.vellenor.ProxyInternalErrorFixerCompanion;

public abstract class ProxyInternalErrorFixer {
    // @formatter:off
    public static final ProxyInternalErrorFixerCompanion Companion = new ProxyInternalErrorFixerCompanion(null);
    // @formatter:on

    @com.vellenor.clib.hook.annotation.NativeBridge
    public static final class NativeBridge {
        public static final NativeBridge INSTANCE = new NativeBridge();

        /**
         * Called from native-bound code; the meaning of the int argument and of the result is
         * decided on the native side.
         */
        public final native int nativeFix(int sdkVersion);
    }
}
