package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;

import com.vellenor.ActivityManagerProxy;
import com.vellenor.BinderProxyFunction;
import com.vellenor.GameManagerImpl;
import com.vellenor.GameServiceStub;
import com.vellenor.HCallbackStub;
import com.vellenor.InjectorManager;
import com.vellenor.PTServiceManager;
import com.vellenor.PhantomCoreManagerImpl;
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
    private Intent startGameFromHost() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        GameManagerImpl games = GameManagerImpl.INSTANCE;
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.installGame(APK, PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.startGame(APK, GAME, null).getError());
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Plays the stub launch in game slot 0 through the installed HCallbackStub; answers the record. */
    private Object launchInGameProcess(Intent stub, Binder token) throws Exception {
        Object[] launch = launch(stub, token);
        assertFalse((Boolean) launch[1]);
        return launch[0];
    }

    /** The client record of the launch and whether HCallbackStub consumed it. */
    private Object[] launch(Intent stub, Binder token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        Object record = launchInGameProcess(startGameFromHost(), new Binder());

        assertEquals(GAME, PhantomCoreManagerImpl.INSTANCE.getGamePackageName());
        assertNotNull(PhantomCoreManagerImpl.INSTANCE.getGameApplication());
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
        ami.settings.putEntry(new PackageClient(android.os.Process.myPid(), app.getPackageName() + ":phantom_game0", GAME, new GameServiceStub()));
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
