package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IActivityManager;
import android.app.IApplicationThread;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.IIntentReceiver;
import android.content.IIntentSender;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.example.puzzle.BootReceiver;

import com.vellenor.ActivityInterceptor;
import com.vellenor.ActivityManagerConstants;
import com.vellenor.ActivityManagerProxy;
import com.vellenor.BundleBinder;
import com.vellenor.GameManagerImpl;
import com.vellenor.IntentForIntentSenderHook;
import com.vellenor.KServiceNotifier;
import com.vellenor.KeepAliveToken;
import com.vellenor.PhantomSdk;
import com.vellenor.ProcessNameResolver;
import com.vellenor.ProviderChannel;
import com.vellenor.ReflectCheckTest;
import com.vellenor.ServiceHost;
import com.vellenor.SettingsCache;
import com.vellenor.TriFunction;
import com.vellenor.app.dispatch.MTTFActivity;
import com.vellenor.app.dispatch.PTDispatchActivity;
import com.vellenor.app.dispatch.PTDispatchReceiver;
import com.vellenor.app.stub.proxy0.PTProxyServiceStub;
import com.vellenor.clib.business.ReflectInjectChecker;
import com.vellenor.clib.hook.PhantomClib;
import com.vellenor.clib.sandbox.PTCIORedirector;
import com.vellenor.dummy.ComponentKey;
import com.vellenor.runtime.game.GamePhantomRuntime;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the SDK does on its own once a game runs in a game process: the running game's
 * notification and its actions, keep-alive tokens of game services, the game's exit, the native
 * library's start and its self test, the game's broadcast PendingIntents and manifest receivers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class RunningGameJobsTest {
    private static final String GAME = "com.example.puzzle";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Events go the asynchronous way: in one JVM the server would take the game's event calls for its own. */
    @Before
    public void eventsByBroadcast() {
        PhantomSdk.getBusinessManager().writeABToFile(Collections.singletonMap("pt_log_event_new_channel", 1));
    }

    @After
    public void stopAndUninstallTheGame() throws Exception {
        GameManagerImpl.INSTANCE.stopGame(GAME);
        GameManagerImpl.INSTANCE.uninstallGame(GAME, false);
        SettingsCache.cache.remove("pt_game_exit_config");
        PhantomSdk.getBusinessManager().writeABToFile(Collections.emptyMap());
        ProcessNameResolver.cachedProcessName = null;
    }

    /** The device's activity manager: keeps the intents of the sender and the filter of the receiver it gets. */
    public static final class DeviceBroadcasts {
        Intent[] intents;
        IntentFilter filter;

        public IIntentSender getIntentSenderWithFeature(int type, String pkg, String feature, IBinder token, String who, int code, Intent[] intents, String[] types, int flags, Bundle options, int userId) {
            this.intents = intents;
            return null;
        }

        public Intent registerReceiverWithFeature(IApplicationThread caller, String pkg, String feature, String id, IIntentReceiver receiver, IntentFilter filter, String permission, int userId, int flags) {
            this.filter = filter;
            return null;
        }
    }

    private final DeviceBroadcasts device = new DeviceBroadcasts();
    private final IActivityManager gameAm = (IActivityManager) new ServiceHost(ReflectionHelpers.createDelegatingProxy(IActivityManager.class, device)).proxy;

    /** The data of the SDK's event broadcast named so (whose data has the value, when given). */
    private Bundle awaitEvent(String name, String key, String value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<Intent> sent = new ArrayList<>();
            try {
                sent.addAll(shadowOf(app).getBroadcastIntents());
            } catch (java.util.ConcurrentModificationException e) {
                continue;
            }
            for (Intent intent : sent) {
                Bundle event = intent.getBundleExtra("bundle");
                Bundle data = event != null && name.equals(event.getString("phantom_event_name")) ? event.getBundle("phantom_event_data") : null;
                if (data != null && (key == null || String.valueOf(data.get(key)).contains(value))) {
                    return data;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no event " + name);
    }

    private void press(Notification.Action action) {
        Robolectric.buildActivity(PTDispatchActivity.class, shadowOf(action.actionIntent).getSavedIntent()).create();
    }

    @Test
    public void gamesNotificationIsPostedAndItsActionsBringTheGameBackOrStopIt() throws Exception {
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        Intent kservice = new Intent(KServiceNotifier.ACTION_KSERVICE).setClassName(GAME, GAME + ".MusicService");
        Intent stub = ActivityManagerProxy.INSTANCE.getPluginManager().resolveIntent(kservice);
        ServiceController<PTProxyServiceStub.P00> service = Robolectric.buildService(PTProxyServiceStub.P00.class, stub).create().bind();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Puzzle is running", notification.extras.getString(Notification.EXTRA_TITLE));

        press(notification.actions[0]);
        assertEquals(MTTFActivity.class.getName(), GameRunTest.nextStartedActivity().getComponent().getClassName());

        // The server lost the game: its stub service is asked to stop it, and the host comes back.
        GameManagerImpl.INSTANCE.stopGame(GAME);
        press(notification.actions[1]);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        Intent host = GameRunTest.nextStartedActivity();
        assertEquals(app.getPackageName(), host.getPackage());
        assertEquals(Intent.ACTION_MAIN, host.getAction());
    }

    @Test
    public void keepAliveTokenOfAGameServiceHoldsItUntilReleased() throws Exception {
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        ServiceInfo music = GameManagerImpl.INSTANCE.getPackageInfo(GAME, PackageManager.GET_SERVICES).services[0];
        KeepAliveToken token = new KeepAliveToken();
        ActivityManagerProxy.INSTANCE.getPluginManager().startService(new Intent().setClassName(GAME, music.name), music, new BundleBinder().bundle, token.token, false);
        assertTrue(token.bound);
        assertEquals(GAME + ".MusicService", token.key);
        assertTrue(ProviderChannel.instance.bindings.contains(token.token));

        token.release();
        assertFalse(ProviderChannel.instance.bindings.contains(token.token));
        assertFalse(token.bound);
    }

    @Test
    public void gameFinishingItsActivityIsReportedAsAGameExit() throws Exception {
        Bundle exitConfig = new Bundle();
        exitConfig.putStringArrayList("pt_game_exit_activity_list", new ArrayList<>(Collections.singletonList(GAME + ".MainActivity")));
        // As the game process keeps the host's setting (in one JVM its call would loop back).
        SettingsCache.cache.put("pt_game_exit_config", exitConfig);
        Binder token = new Binder();
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), token);

        ActivityInterceptor.INSTANCE.getFINISH_ACTIVITY_HOOK().invokeBefore(null, null, new Object[]{token, 0, null, 0});
        Bundle exit = awaitEvent("game_exit_self", null, null);
        assertEquals(GAME, exit.getString("pkg_name"));
        assertEquals(GAME + ".MainActivity", exit.getString("activity_class_name"));
        assertTrue(exit.getBoolean("need_back_main"));
        assertEquals(app.getPackageName(), GameRunTest.nextStartedActivity().getPackage());
    }

    @Test
    public void gameProcessStartRunsTheNativeLibraryAndItsSelfTestReportsWhatItCanDo() throws Exception {
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        assertTrue(((PhantomClib) ReflectionHelpers.getField(PhantomSdk.INSTANCE, "clib")).initialized);
        assertEquals(4, ((GamePhantomRuntime) PhantomSdk.getPhantomRuntime()).getSandbox().getType());
        assertTrue(PTCIORedirector.initialized);

        ReflectInjectChecker.INSTANCE.initNative();
        ReflectInjectChecker.INSTANCE.runSelfTest(ReflectCheckTest.INSTANCE);
        String data = awaitEvent("report_game_fix", "reason", "reflectCheckTest3").getString("data");
        assertTrue(data, data.contains("canReflectCheck=false, testFieldValue=2, hasCallback=false, nativeOffset=-1, offsetToFind=-1"));
    }

    @Test
    public void gamesBroadcastPendingIntentOnceSentReachesTheGamesReceiver() throws Exception {
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        BootReceiver.received.clear();
        Intent lap = new Intent().setClassName(GAME, BootReceiver.class.getName()).putExtra("lap", 3);
        gameAm.getIntentSenderWithFeature(ActivityManagerConstants.INSTANCE.getIntentSenderBroadcast(), GAME, null, null, null, 0, new Intent[]{lap}, null, PendingIntent.FLAG_IMMUTABLE, null, 0);

        // Sent, it reaches the SDK's receiver (in one JVM the manifest's receivers stay with the framework's instrumentation).
        new PTDispatchReceiver().onReceive(app, device.intents[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(3, BootReceiver.received.get(0).getIntExtra("lap", 0));
        // Asked for the sender's intent, the game gets its own.
        Intent asked = (Intent) IntentForIntentSenderHook.INSTANCE.invoke(null, IActivityManager.class.getMethod("getIntentForIntentSender", IIntentSender.class),
                new Object[] {null}, (TriFunction<Object, Method, Object[], Object>) (proxy, method, args) -> device.intents[0]);
        assertEquals(3, asked.getIntExtra("lap", 0));
    }

    @Test
    public void manifestReceiverRegisteredThroughTheHookMatchesAnExplicitBroadcast() throws Exception {
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        // Robolectric skips the hook: its registerReceiver call, as the game process makes it.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof BootReceiver) {
                gameAm.registerReceiverWithFeature(null, app.getPackageName(), null, null, ReflectionHelpers.createNullProxy(IIntentReceiver.class), registered.intentFilter, null, 0, 0);
            }
        }
        Intent explicit = new ComponentKey(new Intent().setClassName(GAME, BootReceiver.class.getName()), GAME, false).getIntent();
        assertTrue(device.filter.hasAction(explicit.getAction()));
    }
}
