package com.vellenor;

import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

/**
 * Reports how the game's service starts, binds and stops went: whether the SDK found the service.
 */
public final class ComponentReporter {
    public static void onStartWithResult(boolean found, Intent intent, ServiceInfo info) {
        report("start", found, intent, info);
    }

    public static void onBindWithResult(boolean found, Intent intent, ServiceInfo info) {
        report("bind", found, intent, info);
    }

    public static void onStopWithResult(boolean found, Intent intent, ServiceInfo info) {
        report("stop", found, intent, info);
    }

    private static void report(String type, boolean found, Intent intent, ServiceInfo info) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putBoolean("result", found);
        data.putString("intent", intent.toString());
        data.putString("service", info != null ? info.name : null);
        data.putString("pkg_name", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName());
        EventTracker.instance.postEventAsync("service_component", data);
    }
}
