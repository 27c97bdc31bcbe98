// Stand-in for the settings library's MetaInfo (not served by any registry): per settings key,
// the version seen, the update token and the one-file migration mark, kept in a preferences file.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class MetaInfo {
    private static MetaInfo instance;
    private final SharedPreferences prefs;

    private MetaInfo(Context context) {
        prefs = context.getSharedPreferences("__settings_meta.sp", Context.MODE_PRIVATE);
    }

    public static synchronized MetaInfo getInstance(Context context) {
        if (instance == null) {
            instance = new MetaInfo(context);
        }
        return instance;
    }

    public int getSettingsVersion(String key) {
        return prefs.getInt("version_" + key, 0);
    }

    public void setSettingsVersion(String key, int version) {
        prefs.edit().putInt("version_" + key, version).apply();
    }

    /** An update is due when the token kept for key is not the one given. */
    public boolean needUpdate(String key, String token) {
        return !token.equals(prefs.getString("token_" + key, ""));
    }

    public void setStorageKeyUpdateToken(String key, String token) {
        prefs.edit().putString("token_" + key, token).apply();
    }

    public boolean isOneSpMigrateDone(String key) {
        return prefs.getBoolean("migrated_" + key, false);
    }

    public void setOneSpMigrateDone(String key) {
        prefs.edit().putBoolean("migrated_" + key, true).apply();
    }
}
