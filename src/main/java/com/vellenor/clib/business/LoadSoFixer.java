package com.vellenor.clib.business;

import android.os.Build;

public abstract class LoadSoFixer {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Installs the native fix for loading .so files in the game process.
         */
        public final void install() {
            NativeBridge.INSTANCE.nativeFix(Build.VERSION.SDK_INT);
        }
    }

    @com.vellenor.clib.hook.annotation.NativeBridge
    public static final class NativeBridge {
        public static final NativeBridge INSTANCE = new NativeBridge();

        public final native int nativeFix(int sdkVersion);
    }
}
