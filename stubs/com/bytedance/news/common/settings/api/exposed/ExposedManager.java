// Stand-in for the settings library's ExposedManager (not served by any registry): marks the
// settings keys that were read, and whether app settings share one preferences file.
package com.bytedance.news.common.settings.api.exposed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ExposedManager {
    private static ExposedManager instance;
    private final SharedPreferences prefs;

    private ExposedManager(Context context) {
        prefs = context.getSharedPreferences("__settings_exposed.sp", Context.MODE_PRIVATE);
    }

    public static synchronized ExposedManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExposedManager(context);
        }
        return instance;
    }

    public void markExposed(String key) {
        prefs.edit().putBoolean(key, true).apply();
    }

    public boolean isUseOneSpForAppSettings() {
        return prefs.getBoolean("use_one_sp_for_app_settings", false);
    }
}
