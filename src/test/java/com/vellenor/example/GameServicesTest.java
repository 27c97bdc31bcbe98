package com.vellenor.example;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.app.Application;
import android.app.IActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Message;

import com.example.puzzle.MusicService;

import com.vellenor.GameManagerImpl;
import com.vellenor.HCallbackStub;
import com.vellenor.InjectorManager;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.ProcessNameResolver;
import com.vellenor.PTServiceManager;
import com.vellenor.ServiceHost;
import com.vellenor.app.stub.proxy0.PTProxyServiceStub;
import com.vellenor.dummy.ActivityManagerImpl;
import com.vellenor.export.bean.PTInstallStrategy;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * A game sees its own services, through the game process's activity-manager proxy (ServiceHost),
 * and they run behind the stub service of its slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class GameServicesTest {
    private static final String GAME = "com.example.puzzle";

    @After
    public void stopAndUninstallTheGame() throws Exception {
        GameManagerImpl.INSTANCE.stopGame(GAME);
        GameManagerImpl.INSTANCE.uninstallGame(GAME, false);
        ProcessNameResolver.cachedProcessName = null;
        GameProcessLeftovers.clear();
    }

    @Test
    public void gameListsItsServicesFromTheServersRecords() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        String apk = new File("target/test-apks/game-v1.apk").getAbsolutePath();
        GameManagerImpl.INSTANCE.installGame(apk, PTInstallStrategy.INSTALL_AND_UPDATE);
        GameManagerImpl.INSTANCE.startGame(apk, GAME, null);
        Application app = RuntimeEnvironment.getApplication();
        Intent stub = Shadows.shadowOf(app).getNextStartedActivity();
        GameRunTest.serverCallsRunAsTheServer(app);
        ProcessNameResolver.cachedProcessName = null;
        ShadowApplication.setProcessName(app.getPackageName() + ":phantom_game0");
        new ExampleHostApp().attachBaseContext(app.getBaseContext());
        Object record = Class.forName("android.app.ActivityThread$ActivityClientRecord").getDeclaredConstructor().newInstance();
        for (Object[] field : new Object[][]{{"intent", stub}, {"token", new Binder()}}) {
            Field f = record.getClass().getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(record, field[1]);
        }
        InjectorManager.<HCallbackStub>getInjector(HCallbackStub.class).launchActivity(Message.obtain(), record);

        // The game's service as the server recorded it when the game started it.
        ServiceInfo info = new ServiceInfo();
        info.packageName = GAME;
        info.name = GAME + ".MusicService";
        info.processName = GAME;
        ActivityManagerImpl ami = (ActivityManagerImpl) PTServiceManager.INSTANCE.getService("activity");
        ami.startService(new Intent().setClassName(GAME, info.name), info, null, null, false);

        IActivityManager am = (IActivityManager) new ServiceHost(ReflectionHelpers.createDelegatingProxy(IActivityManager.class, new Object())).proxy;
        List<ActivityManager.RunningServiceInfo> running = am.getServices(10, 0);
        assertEquals(1, running.size());
        assertEquals(new ComponentName(GAME, info.name), running.get(0).service);
        assertEquals(GAME, running.get(0).process);
        assertEquals(true, running.get(0).started);
    }

    @Test
    public void gameServiceRunsBehindTheStubServiceWithTheGamesIntentAndIsMadeAnewAfterTheGameStopsIt() throws Exception {
        MusicService.calls.clear();
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).clearStartedServices();
        IActivityManager am = (IActivityManager) new ServiceHost(ReflectionHelpers.createDelegatingProxy(IActivityManager.class, new GameHooksTest.DeviceServices())).proxy;
        Intent music = new Intent().setClassName(GAME, GAME + ".MusicService").putExtra("track", "level1");
        am.startService(null, music, null, false, GAME, null, 0);

        ServiceController<PTProxyServiceStub.P00> stub = Robolectric.buildService(PTProxyServiceStub.P00.class, Shadows.shadowOf(app).getNextStartedService());
        stub.create().startCommand(0, 1).startCommand(0, 2).bind().unbind();
        // The game stops its service: only that service ends; its next start makes it anew.
        assertEquals(1, am.stopService(null, music, null, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        am.startService(null, music.putExtra("track", "level2"), null, false, GAME, null, 0);
        stub.get().onStartCommand(Shadows.shadowOf(app).getNextStartedService(), 0, 3);
        stub.destroy();
        assertEquals(Arrays.asList("create in " + GAME, "start level1", "start level1", "bind " + music.getComponent().getClassName(), "unbind",
                "destroy", "create in " + GAME, "start level2", "destroy"), MusicService.calls);
    }
}
