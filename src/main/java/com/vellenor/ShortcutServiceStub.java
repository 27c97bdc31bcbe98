/*
 * Binder proxy for the shortcut service, built from ShortcutManagerStub's interface with a
 * DisplayServiceStub. The constructor registers the shortcut methods through ArgumentSanitizer:
 * most with plain addMethod, five with a fixed value through addMethodWithValue, and
 * setDynamicShortcuts through ProxyUtils with NewInstanceReturnHandler. isDone decides from the
 * platform version whether the stub applies.
 */
package com.vellenor;

import android.os.Build;

public final class ShortcutServiceStub extends BaseBinderProxy {
    public ShortcutServiceStub() {
        super(ShortcutManagerStub.INSTANCE.getAsInterface(), "shortcut", new DisplayServiceStub());
        ArgumentSanitizer.addMethod(this, "removeDynamicShortcuts", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "removeAllDynamicShortcuts", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "requestPinShortcut", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getMaxShortcutCountPerActivity", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getRemainingCallCount", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getRateLimitResetTime", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getIconMaxDimensions", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "reportShortcutUsed", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "onApplicationActive", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getShareTargets", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "hasShareTargets", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "removeLongLivedShortcuts", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getShortcuts", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "pushDynamicShortcut", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getPinnedShortcuts", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getManifestShortcuts", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getDynamicShortcuts", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getMaxDynamicShortcutCount", null, null, null, 14);
        // Fixed values: false for addDynamicShortcuts and updateShortcuts, null for
        // createShortcutResultIntent, and UnitValue.INSTANCE for disableShortcuts and
        // enableShortcuts; what each value does is up to ArgumentSanitizer.
        ArgumentSanitizer.addMethodWithValue(this, "addDynamicShortcuts", false, null, null, null, 28);
        ArgumentSanitizer.addMethodWithValue(this, "createShortcutResultIntent", null, null, null, null, 28);
        ArgumentSanitizer.addMethodWithValue(this, "updateShortcuts", false, null, null, null, 28);
        ArgumentSanitizer.addMethodWithValue(this, "disableShortcuts", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.addMethodWithValue(this, "enableShortcuts", UnitValue.INSTANCE, null, null, null, 28);
        // The only method here registered with a return handler instead of a fixed value.
        ProxyUtils.register(this, "setDynamicShortcuts", null, NewInstanceReturnHandler.INSTANCE, null, 10);
    }

    // Active above API 24, or on an API 24 preview build.
    @Override
    public boolean isDone() {
        int previewSdkInt;
        int sdkInt = Build.VERSION.SDK_INT;

        // Example: SDK 23 returns false, SDK 25 returns true, and SDK 24 returns true only when
        // PREVIEW_SDK_INT is positive.
        if (sdkInt <= Build.VERSION_CODES.N) {
            if (sdkInt != Build.VERSION_CODES.N) {
                return false;
            } else {
                // SDK_INT is 24 in this branch, so this check passes; PREVIEW_SDK_INT exists from
                // API 23, and any failure reading it is logged and counted as 0, meaning not a
                // preview.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        previewSdkInt = Build.VERSION.PREVIEW_SDK_INT;
                    } catch (Throwable thrown) {
                        Logger.logPtException(thrown);
                        previewSdkInt = 0;
                    }
                } else {
                    previewSdkInt = 0;
                }
                if (previewSdkInt > 0) {
                    return true;
                }
                return false;
            }
        } else {
            return true;
        }
    }
}
