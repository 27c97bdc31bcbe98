// Stand-in for the settings library's GlobalConfig (not served by any registry): the context the
// settings keep their files in, the application's own.
package com.bytedance.news.common.settings.internal;

import android.app.ActivityThread;
import android.content.Context;

public final class GlobalConfig {
    private GlobalConfig() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
