/*
 * Process-wide settings cache: getSetting fetches a value over IPC from the host's SettingsHandler
 * and keeps it in a synchronized map for later calls.
 */
package com.vellenor;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsCache {
    public static final SettingsCache INSTANCE = new SettingsCache();

    public static final Map<String, Object> cache = Collections.synchronizedMap(new LinkedHashMap());

    public SettingsCache() {
    }

    public final <T> T getSetting(String key, T defaultValue) {
        if (!cache.containsKey(key)) {
            // Game processes use callLocal and others use callProvider; both send the key under
            // key_setting_name with method_get_settings.
            boolean gameProcess = PhantomSdk.isGameProcess();
            Bundle bundle = null;
            try {
                if (gameProcess) {
                    bundle = ProviderAuthorityHolder.INSTANCE.callLocal(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication(), "SettingsHandler", "method_get_settings",
                            ArgumentSanitizer.bundleOf(ArgumentSanitizer.toPair("key_setting_name", key)));
                } else {
                    bundle = ProviderAuthorityHolder.INSTANCE.callProvider(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication(), "SettingsHandler", "method_get_settings",
                            ArgumentSanitizer.bundleOf(ArgumentSanitizer.toPair("key_setting_name", key)));
                }
            } catch (Exception e) {
                // A failed call is logged and treated as no answer.
                Logger.logPtException(e);
            }

            if (bundle != null) {
                // The class loader is set before get so that values of app-defined Parcelable
                // types can be unmarshalled.
                bundle.setClassLoader(SettingsCache.class.getClassLoader());
            }
            Object value = bundle != null ? bundle.get(key) : null;
            // Missing values are not cached, so each later call for that key retries the IPC and
            // returns defaultValue until one succeeds.
            if (value != null) {
                cache.put(key, value);
            }
        }

        Object cached = cache.get(key);
        if (cached == null) {
            return defaultValue;
        }
        // The cast is unchecked; a stored value of another type surfaces as a ClassCastException
        // at the caller.
        return (T) cached;
    }
}
