package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.vellenor.example.ExampleHostApp;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTInstallStrategy;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's package manager hooks (MethodHost): a game the SDK installed is answered by the
 * server's package service; the system's answers (single or in lists) reach the game only for
 * packages it may see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class PackageManagerHooksTest {
    private static final String GAME = "com.example.puzzle";

    /** The device's package manager: a user app and a system app. */
    public static final class DevicePackages {
        public ApplicationInfo getApplicationInfo(String packageName, long flags, int userId) {
            ApplicationInfo info = new ApplicationInfo();
            info.packageName = packageName;
            info.flags = packageName.startsWith("android") ? ApplicationInfo.FLAG_SYSTEM : 0;
            return info;
        }

        public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String type, long flags, int userId) {
            return new ParceledListSlice<>(Arrays.asList(service("com.other.app"), service("android.ext")));
        }

        private ResolveInfo service(String packageName) {
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.applicationInfo = getApplicationInfo(packageName, 0L, 0);
            return info;
        }
    }

    @Test
    public void gameSeesItselfFromTheServerAndOnlyVisibleDevicePackages() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        String apk = new File("target/test-apks/game-v1.apk").getAbsolutePath();
        assertEquals(BaseGameResult.ERROR_SUCCESS, GameManagerImpl.INSTANCE.installGame(apk, PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        ReflectionHelpers.setField(PhantomSdk.INSTANCE.getPhantomRuntime(), "gamePackageName", GAME);

        DynamicProxyStub hooks = new DynamicProxyStub(ReflectionHelpers.createDelegatingProxy(IPackageManager.class, new DevicePackages()), new DisplayServiceStub()) {
        };
        new MethodHost(hooks);
        IPackageManager pm = (IPackageManager) hooks.proxy;

        ApplicationInfo game = pm.getApplicationInfo(GAME, 0L, 0);
        assertEquals(GAME, game.packageName);
        assertEquals(android.os.Process.myUid(), game.uid);
        assertNull(pm.getApplicationInfo("com.other.app", 0L, 0));
        assertEquals("android.ext", pm.getApplicationInfo("android.ext", 0L, 0).packageName);
        List<ResolveInfo> services = pm.queryIntentServices(new Intent("x"), null, 0L, 0).getList();
        assertEquals(1, services.size());
        assertEquals("android.ext", services.get(0).serviceInfo.applicationInfo.packageName);
    }
}
