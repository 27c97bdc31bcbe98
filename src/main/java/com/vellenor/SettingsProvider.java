package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTSettingsCallback;

/**
 * Main-process side of "SettingsHandler": the host's settings callback gives the Bundle that
 * holds the value under the setting's name.
 */
public final class SettingsProvider implements AbHandler {
    public static final SettingsProvider INSTANCE = new SettingsProvider();
    public static IPTSettingsCallback callback;

    @Override
    public Bundle handle(String method, Bundle extras) {
        if (!"method_get_settings".equals(method)) {
            return null;
        }
        IPTSettingsCallback settingsCallback = callback;
        String settingName = extras == null ? null : extras.getString("key_setting_name");
        if (settingsCallback == null || settingName == null) {
            return null;
        }
        return settingsCallback.get(settingName);
    }
}
