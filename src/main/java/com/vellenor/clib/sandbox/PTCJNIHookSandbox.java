package com.vellenor.clib.sandbox;

import android.os.Build;

import com.vellenor.IORedirector;
import com.vellenor.Sandbox;

public final class PTCJNIHookSandbox extends Sandbox {
    public PTCJNIHookSandbox(IORedirector redirector) {
        super(redirector);
    }

    @Override
    public boolean start() {
        super.prepare();
        try {
            // Load failure is swallowed; nativeStart then throws when the library is not there.
            System.loadLibrary("phantom");
        } catch (Throwable th) {
        }
        NativeBridge.INSTANCE.nativeStart(Build.VERSION.SDK_INT);
        return true;
    }

    @Override
    public int getType() {
        return 4;
    }

    @com.vellenor.clib.hook.annotation.NativeBridge
    //@formatter:off
    public static final class NativeBridge {
        public static final NativeBridge INSTANCE = new NativeBridge();

        public final native void nativeStart(int sdkVersion);
    }
    //@formatter:on
}
