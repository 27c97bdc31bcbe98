/*
 * Reports whether the internal setting obtained through the static callback passes its own
 * checkValid. The result is false when the callback is unset or returns null. It is also false
 * when anything throws, and in that case the failure is logged and an internal_ab_check_fail event
 * is reported.
 */
package com.vellenor;

import android.util.Log;

import com.vellenor.ab.IPhantomInternalSetting;
import com.vellenor.export.external.ipt.IPTObtainSettingManagerCallback;

public final class InternalAbChecker {
    public static final InternalAbChecker INSTANCE = new InternalAbChecker();


    public static IPTObtainSettingManagerCallback callback;


    public final boolean isInternalAbValid() {
        boolean valid = false;
        try {
            IPhantomInternalSetting setting = (IPhantomInternalSetting) (callback != null ? callback.obtainSetting(IPhantomInternalSetting.class) : null);
            if (setting != null) {
                setting.checkValid();
                // Reached only if checkValid returns without throwing, so a thrown check leaves
                // the result false.
                valid = true;
            }
        } catch (Throwable th) {
            Log.d("InternalAbHandler", "InternalAbCheck check fail");
            EventTracker.reportGameFix$default(EventTracker.instance, "internal_ab_check_fail", null, null, false, 14);
        }
        return valid;
    }
}
