package com.vellenor;

import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Reports, once per method and process, that the game called a sensitive API, when the
 * "pt_report_dangerous_api" switch is 1.
 */
public final class DangerousApiChecker {
    public static final DangerousApiChecker INSTANCE = new DangerousApiChecker();
    private final Set<String> reported = new HashSet<>();

    public final void checkDangerousApi(String category, Method method) {
        if (AbTestConfig.INSTANCE.getABResultFromFile("pt_report_dangerous_api", 0) != 1) {
            return;
        }
        String key = category + "#" + method.getName();
        synchronized (reported) {
            if (!reported.add(key)) {
                return;
            }
        }
        Bundle data = new Bundle();
        data.putString("category", category);
        data.putString("method_name", method.getName());
        data.putString("pkg_name", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName());
        EventTracker.instance.postEventAsync("dangerous_api", data);
    }
}
