package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.IAlarmManager;
import android.content.Context;
import android.media.IAudioService;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IUserManager;
import android.os.ServiceManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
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
public class BinderProxyHookTest {

    /** The real "alarm" service behind the service manager's binder; it records what reaches it. */
    public static final class AlarmService {
        final Binder binder = new Binder();
        final List<String> calls = new ArrayList<>();
        final AlarmManager.AlarmClockInfo clock = new AlarmManager.AlarmClockInfo(5L, null);

        public long getNextWakeFromIdleTime() {
            calls.add("getNextWakeFromIdleTime");
            return 42L;
        }

        public boolean canScheduleExactAlarms(String packageName) {
            calls.add("canScheduleExactAlarms");
            return false;
        }

        public AlarmManager.AlarmClockInfo getNextAlarmClock(int userId) {
            calls.add("getNextAlarmClock " + userId);
            return clock;
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    @Test
    public void installedProxyRunsHooksAndPassesTheRestToTheService() throws Exception {
        AlarmService service = new AlarmService();
        service.binder.attachInterface(ReflectionHelpers.createDelegatingProxy(IAlarmManager.class, service), IAlarmManager.class.getName());

        BaseBinderProxy hook = new BaseBinderProxy(IAlarmManager.Stub.asInterface(service.binder), Context.ALARM_SERVICE, null, 4) {
        };
        ProxyUtils.register(hook, "getNextWakeFromIdleTime", null,
                (HookHandler) (proxy, method, args, next) -> (Long) ((TriFunction) next).apply(proxy, method, args) + 1, null, 10);
        ArgumentSanitizer.hookMethod(hook, "canScheduleExactAlarms", true);
        hook.run();

        // The framework's Stub.asInterface on the name's cached binder yields the proxy.
        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        IAlarmManager alarm = IAlarmManager.Stub.asInterface(cache.get(Context.ALARM_SERVICE));
        assertSame(hook.proxy, alarm);

        assertEquals(43L, alarm.getNextWakeFromIdleTime());
        assertTrue(alarm.canScheduleExactAlarms("com.example.game"));
        assertSame(service.clock, alarm.getNextAlarmClock(7));
        assertEquals(Arrays.asList("getNextWakeFromIdleTime", "getNextAlarmClock 7"), service.calls);
    }

    /** The real "user" service: answers the restrictions of the package it is asked about. */
    public static final class UserService {
        final Binder binder = new Binder();
        final List<String> packages = new ArrayList<>();

        public Bundle getApplicationRestrictions(String packageName) {
            packages.add(packageName);
            return new Bundle();
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    @Test
    public void gamePackageArgumentReachesTheServiceAsTheHosts() throws Exception {
        UserService service = new UserService();
        ShadowServiceManager.addBinderService(Context.USER_SERVICE, IUserManager.class,
                ReflectionHelpers.createDelegatingProxy(IUserManager.class, service));
        startGameRuntime();
        new UserServiceProxy().run();

        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        IUserManager users = IUserManager.Stub.asInterface(cache.get(Context.USER_SERVICE));
        users.getApplicationRestrictions("com.example.game");
        users.getApplicationRestrictions("com.example.other");
        String host = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
        assertEquals(Arrays.asList(host, "com.example.other"), service.packages);
    }

    /** A game process of the host (ExampleHostApp waits on SdkGlobalConfig): host and game runtimes. */
    private static void startGameRuntime() {
        HostRuntime hostRuntime = new HostRuntime();
        ReflectionHelpers.setField(hostRuntime, "hostApplication", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(PhantomSdk.INSTANCE, "host", hostRuntime);
        ReflectionHelpers.setField(PhantomSdk.INSTANCE.getPhantomRuntime(), "gamePackageName", "com.example.game");
    }

    /** The real "audio" service: counts the calls that reach it. */
    public static final class AudioService {
        final Binder binder = new Binder();
        final List<String> packages = new ArrayList<>();
        int calls;

        public int getStreamMaxVolume(int stream) {
            calls++;
            return 15;
        }

        public void adjustStreamVolume(int streamType, int direction, int flags, String callingPackage) {
            packages.add(callingPackage);
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    @Test
    public void cachedCallIsAnsweredFromTheCacheWithoutReachingTheService() throws Exception {
        startGameRuntime();
        AbWriter.write(Collections.singletonMap("pt_ipc_optimize", 1));
        AudioService service = new AudioService();
        ShadowServiceManager.addBinderService(Context.AUDIO_SERVICE, IAudioService.class,
                ReflectionHelpers.createDelegatingProxy(IAudioService.class, service));
        new AudioServiceHook().run();

        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        IAudioService audio = IAudioService.Stub.asInterface(cache.get(Context.AUDIO_SERVICE));
        assertEquals(15, audio.getStreamMaxVolume(3));
        assertEquals(15, audio.getStreamMaxVolume(3));
        assertEquals(1, service.calls);
    }

    @Test
    public void methodHookedWithDefaultsReachesTheServiceWithTheHostsPackage() throws Exception {
        startGameRuntime();
        AudioService service = new AudioService();
        ShadowServiceManager.addBinderService(Context.AUDIO_SERVICE, IAudioService.class,
                ReflectionHelpers.createDelegatingProxy(IAudioService.class, service));
        new AudioServiceHook().run();

        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        IAudioService audio = IAudioService.Stub.asInterface(cache.get(Context.AUDIO_SERVICE));
        audio.adjustStreamVolume(3, 1, 0, "com.example.game");
        assertEquals(Collections.singletonList(PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName()), service.packages);
    }

    @Test
    public void phoneIdentifierIsCachedForItsSlotAndThePhoneStateHookRunsBeforeTheGameIsSet() throws Exception {
        TelephonyInterceptor phone = new TelephonyInterceptor();
        Method imei = ITelephony.class.getMethod("getImeiForSlot", int.class, String.class, String.class);
        phone.invokeVoid(imei, new Object[] {0, "com.example.game", null}, "imei-0");
        assertEquals("imei-0", phone.invoke(imei, new Object[] {0, "com.example.game", null}).result);
        assertNull(phone.invoke(imei, new Object[] {1, "com.example.game", null}));
        // No game Application yet: the real call answers.
        assertEquals("imei-1", PhoneStatePermissionHandler.INSTANCE.invoke(null, imei, new Object[] {1, "com.example.game", null},
                (TriFunction<Object, Method, Object[], Object>) (proxy, method, args) -> "imei-1"));
    }
}
