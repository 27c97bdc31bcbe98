package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.ActivityTaskManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.IActivityManager;
import android.app.IActivityTaskManager;
import android.app.IApplicationThread;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.ServiceManager;

import com.example.puzzle.BootReceiver;
import com.vellenor.GameManagerImpl;
import com.vellenor.HCallbackStub;
import com.vellenor.HookDispatcher;
import com.vellenor.InjectorManager;
import com.vellenor.KServiceNotifier;
import com.vellenor.PackageManagerHolder;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.PhantomSdk;
import com.vellenor.ProcessNameResolver;
import com.vellenor.ServiceHost;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTInstallStrategy;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * In the game process, with the stand-in game started there, the hooks the game runtime installs
 * answer the game's package, activity and broadcast calls from the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class GameHooksTest {
    private static final String GAME = "com.example.puzzle";

    /** The device's package manager and activity task manager: they know no game. */
    public static final class DevicePackages {
        private final Binder binder = new Binder();

        public IBinder asBinder() {
            return binder;
        }

        public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String type, long flags, int userId) {
            return new ParceledListSlice<>(Collections.emptyList());
        }

        public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String type, long flags, int userId) {
            return new ParceledListSlice<>(Collections.emptyList());
        }
    }

    /** The device's activity manager: it starts the service it is given. */
    public static final class DeviceServices {
        public ComponentName startService(IApplicationThread caller, Intent service, String type, boolean foreground, String callingPackage, String feature, int userId) {
            return RuntimeEnvironment.getApplication().startService(service);
        }
    }

    /** Bind methods as devices declare them, answering int or boolean. */
    public interface Binds {
        int bindService();

        boolean bindIsolatedService();
    }

    /** Installs and starts the game from the host, then plays its stub launch in game slot 0. */
    @Before
    public void startTheGameInItsProcess() throws Exception {
        ReflectionHelpers.setStaticField(ActivityThread.class, "sPackageManager", ReflectionHelpers.createDelegatingProxy(IPackageManager.class, new DevicePackages()));
        Object tasks = ReflectionHelpers.getStaticField(ActivityTaskManager.class, "IActivityTaskManagerSingleton");
        ReflectionHelpers.setField(tasks, "mInstance", ReflectionHelpers.createDelegatingProxy(IActivityTaskManager.class, new DevicePackages()));
        PhantomCoreManagerImpl.INSTANCE.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The host holds INTERNET, so the game is granted it when installed.
        PackageInfo host = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        host.requestedPermissions = new String[] {Manifest.permission.INTERNET};
        host.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        String apk = new File("target/test-apks/game-v1.apk").getAbsolutePath();
        assertEquals(BaseGameResult.ERROR_SUCCESS, GameManagerImpl.INSTANCE.installGame(apk, PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        assertEquals(BaseGameResult.ERROR_SUCCESS, GameManagerImpl.INSTANCE.startGame(apk, GAME, null).getError());
        Intent stub = Shadows.shadowOf(app).getNextStartedActivity();
        GameRunTest.serverCallsRunAsTheServer(app);

        ProcessNameResolver.cachedProcessName = null;
        ShadowApplication.setProcessName(app.getPackageName() + ":phantom_game0");
        new ExampleHostApp().attachBaseContext(app.getBaseContext());
        Object record = Class.forName("android.app.ActivityThread$ActivityClientRecord").getDeclaredConstructor().newInstance();
        ReflectionHelpers.setField(record, "intent", stub);
        ReflectionHelpers.setField(record, "token", new Binder());
        InjectorManager.<HCallbackStub>getInjector(HCallbackStub.class).launchActivity(Message.obtain(), record);
    }

    @After
    public void stopAndUninstallTheGame() throws Exception {
        GameManagerImpl.INSTANCE.stopGame(GAME);
        GameManagerImpl.INSTANCE.uninstallGame(GAME, false);
        ProcessNameResolver.cachedProcessName = null;
        GameProcessLeftovers.clear();
    }

    @Test
    public void gamePackageQueriesAreAnsweredByTheSdk() throws Exception {
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        assertEquals(1, pm.getPackageInfo(GAME, 0L, 0).versionCode);
        ComponentName main = new ComponentName(GAME, GAME + ".MainActivity");
        assertEquals(GAME, pm.getActivityInfo(main, 0L, 0).packageName);
        List<ResolveInfo> launchers = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), null, 0L, 0).getList();
        assertEquals(1, launchers.size());
        assertEquals(main.getClassName(), launchers.get(0).activityInfo.name);
    }

    @Test
    public void gameComponentAndPermissionQueriesAreAnsweredByTheSdk() throws Exception {
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        ComponentName boot = new ComponentName(GAME, BootReceiver.class.getName());
        assertEquals(boot.getClassName(), pm.getReceiverInfo(boot, 0L, 0).name);
        pm.setComponentEnabledSetting(boot, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0, 0, GAME);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(boot, 0));
        ComponentName music = new ComponentName(GAME, GAME + ".MusicService");
        assertEquals(music.getClassName(), pm.getServiceInfo(music, 0L, 0).name);
        assertEquals(music.getClassName(), ((ResolveInfo) pm.queryIntentServices(new Intent().setComponent(music), null, 0L, 0).getList().get(0)).serviceInfo.name);
        assertEquals(GAME + ".SaveProvider", pm.resolveContentProvider(GAME + ".saves", 0L, 0).name);
        assertEquals(PackageManager.PERMISSION_GRANTED, pm.checkPermission(Manifest.permission.INTERNET, GAME, 0));
        assertEquals(PackageManager.PERMISSION_DENIED, pm.checkPermission(Manifest.permission.VIBRATE, GAME, 0));
        Intent launch = ((com.vellenor.dummy.IPackageManager) PackageManagerHolder.instance.get()).getLaunchActivityIntent(GAME);
        assertEquals(new ComponentName(GAME, GAME + ".MainActivity"), launch.getComponent());
    }

    @Test
    public void gameStartingItsActivityStartsAStubCarryingIt() throws Exception {
        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        IActivityTaskManager atm = IActivityTaskManager.Stub.asInterface(cache.get("activity_task"));
        Intent toGame = new Intent().setClassName(GAME, GAME + ".MainActivity");
        // One JVM: the server's A/B handler the start asks, run in the game role, would ask itself.
        ReflectionHelpers.setField(PhantomSdk.INSTANCE, "processType", 3);
        atm.startActivity(null, GAME, null, toGame, null, null, null, -1, 0, null, null);
        // The game's start ran through PhantomInstrumentation to the framework's instrumentation.
        Instrumentation framework = ReflectionHelpers.getField(ActivityThread.currentActivityThread().getInstrumentation(), "base");
        Intent stub = ReflectionHelpers.callInstanceMethod(Shadows.shadowOf(framework), "getNextStartedActivity");
        assertTrue(stub.getComponent().getClassName(), stub.getComponent().getClassName().startsWith("com.vellenor.app.stub.proxy0.PTProxyActivityStub$P0"));
        Intent carried = stub.getBundleExtra("phantom_token_bundle").getParcelable("phantom_intent");
        assertEquals(toGame.getComponent(), carried.getComponent());
    }

    @Test
    public void gameManifestReceiverGetsItsBroadcast() throws Exception {
        BootReceiver.received.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_BOOT_COMPLETED, BootReceiver.received.get(0).getAction());
    }

    @Test
    public void gameStartingItsServiceStartsAStubServiceCarryingIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).clearStartedServices();
        // Robolectric's ActivityManager.getService() starts nothing: the game's proxy over a device that does.
        IActivityManager am = (IActivityManager) new ServiceHost(ReflectionHelpers.createDelegatingProxy(IActivityManager.class, new DeviceServices())).proxy;
        Intent music = new Intent().setClassName(GAME, GAME + ".MusicService");
        assertEquals(music.getComponent(), am.startService(null, music, null, false, GAME, null, 0));
        Intent stub = Shadows.shadowOf(app).getNextStartedService();
        assertTrue(stub.getComponent().getClassName(), stub.getComponent().getClassName().startsWith("com.vellenor.app.stub.proxy0.PTProxyServiceStub$P0"));
        Intent carried = stub.getParcelableExtra("phantom_service_intent");
        assertEquals(music.getComponent(), carried.getComponent());
    }

    @Test
    public void gameBindThatGoesNowhereAnswersTheBindMethodsFailureValue() throws Exception {
        IInterface connection = () -> new Binder();
        Intent kservice = new Intent(KServiceNotifier.ACTION_KSERVICE).setClassName("com.example.other", "com.example.other.Keep");
        assertEquals(0, HookDispatcher.INSTANCE.handler.invokeBindService(null, Binds.class.getMethod("bindService"),
                new Object[] {null, null, kservice, null, connection, 0L, GAME, 0}, (proxy, method, args) -> 1));
        Intent other = new Intent().setClassName("com.example.other", "com.example.other.Keep");
        assertEquals(false, HookDispatcher.INSTANCE.handler.invokeBindService(null, Binds.class.getMethod("bindIsolatedService"),
                new Object[] {null, null, other, null, connection, 0L, GAME, 0}, (proxy, method, args) -> {
                    throw new SecurityException("not allowed to bind");
                }));
    }
}
