package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import com.vellenor.GameManagerImpl;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTInstallStrategy;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class HostGameInstallTest {
    private static final String GAME = "com.example.puzzle";

    @Test
    public void hostInstallsQueriesAndUninstallsAGameThroughTheServer() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        GameManagerImpl games = GameManagerImpl.INSTANCE;
        String apk = new File("target/test-apks/game-v1.apk").getAbsolutePath();
        assertFalse(games.isGameInstalled(GAME));
        assertNull(games.getApplicationInfo(null, 0L));
        assertNull(games.getPackageInfo(null, 0L));
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.installGame(apk, PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        assertTrue(games.isGameInstalled(GAME));
        assertEquals("1.0", games.getPackageInfo(GAME, 0L).versionName);
        assertEquals(1, games.getGameVersion(GAME));
        assertTrue(games.getGameSize(GAME) >= new File(apk).length());
        assertTrue(games.isGameCanUpdate(GAME, 2));
        assertFalse(games.isGameCanUpdate(GAME, 1));
        assertTrue(games.uninstallGame(GAME, false));
        assertFalse(games.isGameInstalled(GAME));
    }

    @Test
    public void strategyDecidesTheSecondVersionAndAGameInstalledOnTheDeviceIsTakenFromItsApk() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        GameManagerImpl games = GameManagerImpl.INSTANCE;
        String v2 = new File("target/test-apks/game-v2.apk").getAbsolutePath();
        assertEquals(BaseGameResult.ERROR_APK_PATH_NULL, games.installGame("", PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        assertEquals(BaseGameResult.ERROR_APK_PATH_NULL, games.installGameFromLb(GAME).getError());

        PackageInfo onDevice = new PackageInfo();
        onDevice.packageName = GAME;
        onDevice.applicationInfo = new android.content.pm.ApplicationInfo();
        onDevice.applicationInfo.packageName = GAME;
        onDevice.applicationInfo.sourceDir = new File("target/test-apks/game-v1.apk").getAbsolutePath();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(onDevice);
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.installGameFromLb(GAME).getError());
        assertEquals(1, games.getGameVersion(GAME));

        assertEquals(BaseGameResult.ERROR_NOT_ALLOW_TO_UPDATE, games.installGame(v2, PTInstallStrategy.IGNORE_UPDATE).getError());
        assertEquals(1, games.getGameVersion(GAME));
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.installGame(v2, PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        assertEquals(2, games.getGameVersion(GAME));
    }
}
