package com.vellenor;

import static org.junit.Assert.assertEquals;

import android.app.INotificationManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.IBinder;
import android.os.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.vellenor.runtime.HostRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceHookTest {

    /** The real "notification" service of the host: keeps the channels and notifications it gets. */
    public static final class NotificationService {
        final Binder binder = new Binder();
        final List<NotificationChannel> channels = new ArrayList<>();
        final List<String> packages = new ArrayList<>();
        String tag;
        Notification posted;

        public void createNotificationChannels(String pkg, ParceledListSlice<NotificationChannel> list) {
            packages.add(pkg);
            channels.addAll(list.getList());
        }

        public ParceledListSlice<NotificationChannel> getNotificationChannels(String callingPkg, String targetPkg, int userId) {
            packages.add(targetPkg);
            return new ParceledListSlice<>(new ArrayList<>(channels));
        }

        public void enqueueNotificationWithTag(String pkg, String opPkg, String tag, int id, Notification notification, int userId) {
            packages.add(pkg);
            this.tag = tag;
            this.posted = notification;
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    @Test
    public void gameChannelsAndNotificationsReachTheHostsServiceScopedToTheGame() throws Exception {
        NotificationService service = new NotificationService();
        ShadowServiceManager.addBinderService(Context.NOTIFICATION_SERVICE, INotificationManager.class,
                ReflectionHelpers.createDelegatingProxy(INotificationManager.class, service));
        HostRuntime hostRuntime = new HostRuntime();
        ReflectionHelpers.setField(hostRuntime, "hostApplication", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(PhantomSdk.INSTANCE, "host", hostRuntime);
        ReflectionHelpers.setField(PhantomSdk.INSTANCE.getPhantomRuntime(), "gamePackageName", "com.example.game");
        String host = hostRuntime.getHostPackageName();
        new NotificationServiceHook().run();
        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        INotificationManager notifications = INotificationManager.Stub.asInterface(cache.get(Context.NOTIFICATION_SERVICE));

        notifications.createNotificationChannels("com.example.game", new ParceledListSlice<>(Collections.singletonList(
                new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT))));
        assertEquals("com.example.game#news", service.channels.get(0).getId());
        // Another game's channel on the same host is not the game's to see.
        service.channels.add(new NotificationChannel("com.example.other#news", "News", NotificationManager.IMPORTANCE_DEFAULT));
        List<NotificationChannel> seen = notifications.getNotificationChannels("com.example.game", "com.example.game", 0).getList();
        assertEquals(1, seen.size());
        assertEquals("news", seen.get(0).getId());

        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "news")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        notifications.enqueueNotificationWithTag("com.example.game", "com.example.game", "t", 1, notification, 0);
        assertEquals("com.example.game#news", service.posted.getChannelId());
        assertEquals("com.example.game#t", service.tag);
        assertEquals(Collections.nCopies(3, host), service.packages);
    }
}
