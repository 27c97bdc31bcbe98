/*
 * Answers method_get_settings requests by relaying them to the host's SettingsHandler and
 * returning its reply Bundle; any other method name, or null, yields null.
 */
package com.vellenor;

import android.os.Bundle;

import kotlin.Pair;

public final class SettingsRequestHandler implements AbHandler {
    public static final SettingsRequestHandler INSTANCE = new SettingsRequestHandler();

    public SettingsRequestHandler() {
    }

    @Override
    public Bundle handle(String method, Bundle extras) {
        Bundle bundle = null;
        // The hash test is only a shortcut; equals makes the final decision.
        if (method != null && method.hashCode() == -442692214 && method.equals("method_get_settings")) {
            String settingName;
            // A missing extras Bundle or a missing key becomes an empty name instead of null.
            if (extras == null || (settingName = extras.getString("key_setting_name")) == null) {
                settingName = "";
            }
            boolean gameProcess = PhantomSdk.isGameProcess();
            try {
                // Same routing as SettingsCache: callLocal in a game process and callProvider
                // otherwise; failures are logged and null is returned.
                if (gameProcess) {
                    bundle = ProviderAuthorityHolder.INSTANCE.callLocal(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication(), "SettingsHandler", "method_get_settings",
                            ArgumentSanitizer.bundleOf(new Pair[]{ArgumentSanitizer.toPair("key_setting_name", settingName)}));
                } else {
                    bundle = ProviderAuthorityHolder.INSTANCE.callProvider(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication(), "SettingsHandler", "method_get_settings",
                            ArgumentSanitizer.bundleOf(new Pair[]{ArgumentSanitizer.toPair("key_setting_name", settingName)}));
                }
            } catch (Exception e) {
                Logger.logPtException(e);
            }
        }
        return bundle;
    }
}
