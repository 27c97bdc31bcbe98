// Stand-in for the settings library's LocalCache (not served by any registry): the last settings
// answer per token, kept as JSON in a preferences file.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalCache {
    private static LocalCache instance;
    private final SharedPreferences prefs;

    private LocalCache(Context context) {
        prefs = context.getSharedPreferences("__settings_local_cache.sp", Context.MODE_PRIVATE);
    }

    public static synchronized LocalCache getInstance(Context context) {
        if (instance == null) {
            instance = new LocalCache(context);
        }
        return instance;
    }

    public SettingsData getLocalSettingsData(String token) {
        String json = prefs.getString("settings_" + token, null);
        if (json == null) {
            return null;
        }
        try {
            return new SettingsData(new JSONObject(json), prefs.getString("token_" + token, ""));
        } catch (JSONException e) {
            return null;
        }
    }
}
