package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.AlarmManager;
import android.app.IAlarmListener;
import android.app.IAlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.WorkSource;

import java.util.Map;

import com.vellenor.runtime.HostRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceHookTest {

    /** The real "alarm" service: keeps what a set call brings. */
    public static final class AlarmService {
        final Binder binder = new Binder();
        String callingPackage;
        PendingIntent operation;
        WorkSource workSource = new WorkSource();

        public void set(String callingPackage, int type, long triggerAtTime, long windowLength, long interval, int flags,
                PendingIntent operation, IAlarmListener listener, String listenerTag, WorkSource workSource,
                AlarmManager.AlarmClockInfo alarmClock) {
            this.callingPackage = callingPackage;
            this.operation = operation;
            this.workSource = workSource;
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    @Test
    public void gameAlarmReachesTheServiceWithoutWorkSourceOrToken() throws Exception {
        AlarmService service = new AlarmService();
        ShadowServiceManager.addBinderService(Context.ALARM_SERVICE, IAlarmManager.class,
                ReflectionHelpers.createDelegatingProxy(IAlarmManager.class, service));
        HostRuntime hostRuntime = new HostRuntime();
        ReflectionHelpers.setField(hostRuntime, "hostApplication", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(PhantomSdk.INSTANCE, "host", hostRuntime);
        AlarmServiceHook hook = new AlarmServiceHook();
        hook.run();

        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        IAlarmManager alarm = IAlarmManager.Stub.asInterface(cache.get(Context.ALARM_SERVICE));
        PendingIntent operation = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 1,
                new Intent("com.example.game.ALARM"), PendingIntent.FLAG_IMMUTABLE);
        ReflectionHelpers.setField(operation, "mWhitelistToken", new Binder());
        alarm.set("com.example.game", AlarmManager.RTC, 1000L, 0L, 0L, 0, operation, null, null,
                new WorkSource(), null);

        assertEquals("com.example.game", service.callingPackage);
        assertSame(operation, service.operation);
        assertNull(service.workSource);
        assertNull(ReflectionHelpers.getField(operation, "mWhitelistToken"));
        // The host's AlarmManager, which cached the service, now calls the proxy.
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertSame(hook.proxy, ReflectionHelpers.getField(alarmManager, "mService"));
    }
}
