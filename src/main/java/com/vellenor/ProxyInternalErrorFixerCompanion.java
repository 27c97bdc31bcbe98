package com.vellenor;

import android.os.Build;

import com.vellenor.clib.business.ProxyInternalErrorFixer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProxyInternalErrorFixerCompanion {
    public ProxyInternalErrorFixerCompanion(DefaultConstructorMarker marker) {
    }

    /**
     * Installs the native fix in the game process; the native side reads the API level.
     */
    public final void install() {
        ProxyInternalErrorFixer.NativeBridge.INSTANCE.nativeFix(Build.VERSION.SDK_INT);
    }
}
