package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.bean.PTCrashType;
import com.vellenor.export.external.ipt.IPTCrashCallback;

/**
 * Forwards a Java crash signal from the main process to the registered callback; every event
 * returns null.
 */
public final class CrashEventHandler implements AbHandler {
    public static final CrashEventHandler INSTANCE = new CrashEventHandler();
    public static IPTCrashCallback crashCallback;

    @Override
    public Bundle handle(String action, Bundle bundle) {
        // The hash test is a fast pre-check before the string equality. Any other action is
        // ignored.
        if (action != null && action.hashCode() == 767996774 && action.equals("OnJavaCrash")) {
            Logger.log("CrashHandler", "handle: 主进程触发OnJavaCrash", null, 4);
            // The static field is read once into a local, so a concurrent change cannot null it
            // between the check and the call.
            IPTCrashCallback callback = crashCallback;
            if (callback != null) {
                callback.onCrash(PTCrashType.JAVA, bundle);
            }
        }
        return null;
    }
}
