package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.os.Binder;
import android.os.Message;

import com.vellenor.ActivityManagerProxy;
import com.vellenor.BinderProxyFunction;
import com.vellenor.CallProvider;
import com.vellenor.GameManagerImpl;
import com.vellenor.GameServiceStub;
import com.vellenor.HCallbackStub;
import com.vellenor.InjectorManager;
import com.vellenor.PTServiceManager;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.PhantomSdk;
import com.vellenor.ReleaseBinderHandler;
import com.vellenor.ResumedHook;
import com.vellenor.ProcessNameResolver;
import com.vellenor.app.dispatch.PTDispatchActivity;
import com.vellenor.dummy.ActivityManagerImpl;
import com.vellenor.dummy.PackageClient;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTInstallStrategy;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

/**
 * A game started from the host runs in a game process: the stub launch binds the game there, the
 * host sees it running and stops it; PTDispatchActivity starts game activities and stops games.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class GameRunTest {
    private static final String GAME = "com.example.puzzle";
    private static final String APK = new File("target/test-apks/game-v1.apk").getAbsolutePath();

    /** The server lives on in this JVM: the game leaves it as it was found. */
    @After
    public void stopAndUninstallTheGame() throws Exception {
        GameManagerImpl.INSTANCE.stopGame(GAME);
        GameManagerImpl.INSTANCE.uninstallGame(GAME, false);
        ProcessNameResolver.cachedProcessName = null;
        GameProcessLeftovers.clear();
    }

    /** Installs and starts the game from the host; answers the stub intent the server started. */
    static Intent startGameFromHost() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        GameManagerImpl games = GameManagerImpl.INSTANCE;
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.installGame(APK, PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.startGame(APK, GAME, null).getError());
        return nextStartedActivity();
    }

    /** The next activity started here; once the SDK's instrumentation is in, the framework's one records it. */
    static Intent nextStartedActivity() {
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.app.Instrumentation current = android.app.ActivityThread.currentActivityThread().getInstrumentation();
        if (started == null && current instanceof com.vellenor.PhantomInstrumentation) {
            started = ReflectionHelpers.callInstanceMethod(Shadows.shadowOf((android.app.Instrumentation) ReflectionHelpers.getField(current, "base")), "getNextStartedActivity");
        }
        return started;
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Plays the stub launch in game slot 0 through the installed HCallbackStub; answers the record. */
    static Object launchInGameProcess(Intent stub, Binder token) throws Exception {
        Object[] launch = launch(stub, token);
        assertFalse((Boolean) launch[1]);
        return launch[0];
    }

    /**
     * One JVM plays every process: a call that reaches the server's provider runs in the server's
     * role, as it would in the server process, and the caller's role comes back after it.
     */
    static void serverCallsRunAsTheServer(Application app) {
        String authority = app.getPackageName() + ".ServerCallProvider";
        android.content.ContentProvider server = app.getContentResolver().acquireContentProviderClient(authority).getLocalContentProvider();
        ShadowContentResolver.registerProviderInternal(authority, new CallProvider((handler, method, extras) -> {
            int role = ReflectionHelpers.getStaticField(PhantomSdk.class, "processType");
            ReflectionHelpers.setStaticField(PhantomSdk.class, "processType", 1);
            try {
                return server.call(handler, method, extras);
            } finally {
                ReflectionHelpers.setStaticField(PhantomSdk.class, "processType", role);
            }
        }) {
        });
        com.vellenor.ProviderChannel.clientCache.clear();
    }

    /** The client record of the launch and whether HCallbackStub consumed it. */
    private static Object[] launch(Intent stub, Binder token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serverCallsRunAsTheServer(app);
        ProcessNameResolver.cachedProcessName = null;
        ShadowApplication.setProcessName(app.getPackageName() + ":phantom_game0");
        new ExampleHostApp().attachBaseContext(app.getBaseContext());

        Object record = Class.forName("android.app.ActivityThread$ActivityClientRecord").getDeclaredConstructor().newInstance();
        Field intent = record.getClass().getDeclaredField("intent");
        intent.setAccessible(true);
        intent.set(record, stub);
        Field tokenField = record.getClass().getDeclaredField("token");
        tokenField.setAccessible(true);
        tokenField.set(record, token);
        Message msg = Message.obtain();
        msg.obj = record;
        return new Object[]{record, InjectorManager.<HCallbackStub>getInjector(HCallbackStub.class).launchActivity(msg, record)};
    }

    @Test
    public void stubLaunchInTheGameProcessBindsTheGameUntilTheHostStopsIt() throws Exception {
        // The device's package service, which the game process's package hook wraps.
        ReflectionHelpers.setStaticField(ActivityThread.class, "sPackageManager", ReflectionHelpers.createDelegatingProxy(IPackageManager.class, new GameHooksTest.DevicePackages()));
        Object record = launchInGameProcess(startGameFromHost(), new Binder());

        assertEquals(GAME, PhantomCoreManagerImpl.INSTANCE.getGamePackageName());
        Application game = PhantomCoreManagerImpl.INSTANCE.getGameApplication();
        assertSame(game, game.getApplicationContext());
        assertEquals(new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "gameplugins/" + GAME + "/files"), game.getFilesDir());
        // Robolectric answers PackageManager calls from its own store: the hooked service below is asked.
        IPackageManager pm = ReflectionHelpers.getField(game.getPackageManager(), "mPM");
        assertSame(ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager"), pm);
        assertEquals(1, pm.getPackageInfo(GAME, 0L, 0).versionCode);
        assertEquals(GAME + ".MainActivity", ((Intent) field(record, "intent")).getComponent().getClassName());
        assertTrue(GameManagerImpl.INSTANCE.isGameRunning(GAME));
        assertTrue(GameManagerImpl.INSTANCE.stopGame(GAME));
        assertFalse(GameManagerImpl.INSTANCE.isGameRunning(GAME));
    }

    @Test
    public void dispatchActivityStartsGameActivitiesInStubsAndStopsTheGame() throws Exception {
        startGameFromHost();
        Application app = RuntimeEnvironment.getApplication();
        Intent toGame = new Intent().setClassName(GAME, GAME + ".MainActivity");
        Robolectric.buildActivity(PTDispatchActivity.class, new Intent().putExtra("phantom_intent_sender_intent", toGame)).create();
        Intent stub = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(stub.getComponent().getClassName(), stub.getComponent().getClassName().startsWith("com.vellenor.app.stub.proxy0.PTProxyActivityStub$P0"));
        Intent carried = stub.getBundleExtra("phantom_token_bundle").getParcelable("phantom_intent");
        assertEquals(GAME + ".MainActivity", carried.getComponent().getClassName());

        ActivityManagerImpl ami = (ActivityManagerImpl) PTServiceManager.INSTANCE.getService("activity");
        ami.processRegistry.putEntry(new PackageClient(android.os.Process.myPid(), app.getPackageName() + ":phantom_game0", GAME, new GameServiceStub()));
        Intent stop = new Intent("action_stop_game").putExtra("extra_package_name", GAME);
        Robolectric.buildActivity(PTDispatchActivity.class, new Intent().putExtra("phantom_intent_sender_intent", stop)).create();
        assertFalse(GameManagerImpl.INSTANCE.isGameRunning(GAME));
    }

    @Test
    public void activityHooksFollowTheGameActivitysRecord() throws Exception {
        Binder token = new Binder();
        launchInGameProcess(startGameFromHost(), token);
        Object[] args = {token};
        ComponentName main = new ComponentName(GAME, GAME + ".MainActivity");
        assertEquals(main, BinderProxyFunction.INSTANCE.invoke(null, null, args, null));
        ResumedHook.INSTANCE.apply(null, null, args);
        assertEquals(GAME, ActivityManagerProxy.INSTANCE.getTopTaskInfo().packageName);
        ReleaseBinderHandler.INSTANCE.apply(null, null, args);
        assertNull(BinderProxyFunction.INSTANCE.invoke(null, null, args, null));
    }

    @Test
    public void launchesWithoutALiveTokenAreConsumedUnbound() throws Exception {
        Intent stub = startGameFromHost();
        GameManagerImpl.INSTANCE.stopGame(GAME);
        assertTrue((Boolean) launch(stub, new Binder())[1]);
        Intent bare = new Intent(stub);
        bare.removeExtra("phantom_token_bundle");
        assertTrue((Boolean) launch(bare, new Binder())[1]);
        assertNull(PhantomCoreManagerImpl.INSTANCE.getGamePackageName());
    }
}
