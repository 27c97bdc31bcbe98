package com.vellenor.example;

import android.app.ActivityThread;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.ServiceManager;
import android.widget.Toast;

import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

/**
 * One JVM: a game process played by a test leaves its hooked services in the framework's static
 * caches; the next test starts as a fresh process without them.
 */
final class GameProcessLeftovers {
    private GameProcessLeftovers() {
    }

    static void clear() {
        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        cache.clear();
        ReflectionHelpers.setStaticField(ServiceManager.class, "sServiceManager", null);
        ReflectionHelpers.setStaticField(ActivityThread.class, "sPackageManager", null);
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
        ReflectionHelpers.setStaticField(Toast.class, "sService", null);
        ReflectionHelpers.setStaticField(AudioManager.class, "sService", null);
        ReflectionHelpers.setStaticField(AppOpsManager.class, "sService", null);
        ReflectionHelpers.setStaticField(ContentResolver.class, "sContentService", null);
    }
}
