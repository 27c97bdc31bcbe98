package com.vellenor.dummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import com.vellenor.HostLogger;
import com.vellenor.PackageStore;
import com.vellenor.PluginStorage;
import com.vellenor.example.ExampleHostApp;
import com.vellenor.export.bean.BaseGameResult;

import java.io.File;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class InstallManagerTest {
    private static final String GAME = "com.example.puzzle";
    /** Built by the pom from src/test/apk/AndroidManifest.xml; version 2 holds a library. */
    private static final String V1 = new File("target/test-apks/game-v1.apk").getAbsolutePath();
    private static final String V2 = new File("target/test-apks/game-v2.apk").getAbsolutePath();

    private final InstallManager installer = new InstallManager();

    private String install(String apk, boolean replace) {
        return installer.installGame(null, apk, 0, replace).getError();
    }

    private int installedVersion() {
        return installer.getStore().getPackageInfo(GAME, 0L).versionCode;
    }

    @Test
    public void installedGameIsCopiedAndAnswersQueries() throws Exception {
        assertFalse(installer.isInstalled(GAME));
        assertEquals(BaseGameResult.ERROR_SUCCESS, install(V1, true));
        assertTrue(installer.isInstalled(GAME));
        // The stages recorded under the APK's path move to the package once it is parsed.
        JSONObject stages = new JSONObject(HostLogger.INSTANCE.getFirstHalfData(GAME));
        for (String stage : new String[]{"start_install", "start_parse_xml", "start_copy_apk", "start_copy_so", "end_install"}) {
            assertTrue(stage, stages.has(stage));
        }
        PackageInfo info = installer.getStore().getPackageInfo(GAME, 0L);
        assertEquals(1, info.versionCode);
        assertEquals("1.0", info.versionName);
        File base = PluginStorage.getBaseApkFile(GAME);
        assertEquals(base.getPath(), info.applicationInfo.sourceDir);
        assertEquals(new File(V1).length(), base.length());
        assertEquals(PluginStorage.getPackageDir(GAME).getPath(), installer.getStore().getApplicationInfo(GAME, 0L).dataDir);
    }

    @Test
    public void strategyDecidesWhatASecondVersionDoes() {
        install(V1, true);
        assertEquals(BaseGameResult.ERROR_NOT_ALLOW_TO_UPDATE, install(V2, false));
        assertEquals(1, installedVersion());
        assertEquals(BaseGameResult.ERROR_SUCCESS, install(V2, true));
        assertEquals(2, installedVersion());
        assertTrue(new File(PluginStorage.getLibDir(GAME), "libgame.so").isFile());
        assertEquals(BaseGameResult.ERROR_EXIST_NEWER_VERSION, install(V1, true));
        assertEquals(BaseGameResult.ERROR_SUCCESS, install(V2, false));
        assertEquals(2, installedVersion());
    }

    @Test
    public void emptyPathAndUnreadableApkAreRefused() {
        assertEquals(BaseGameResult.ERROR_APK_PATH_NULL, install("", true));
        assertEquals(BaseGameResult.ERROR_APK_PATH_NULL, install(null, true));
        assertEquals(BaseGameResult.ERROR_PARSE_GAME_FAIL, install(new File("pom.xml").getAbsolutePath(), true));
        assertFalse(installer.isInstalled(GAME));
    }

    @Test
    public void aNewServerReadsTheSavedGamesAndUninstallForgetsThem() {
        install(V2, true);
        long firstInstall = installer.getStore().getPackageInfo(GAME, 0L).firstInstallTime;
        PackageStore restarted = InstallManager.loadStore(PluginStorage.getPackageSettingsFile());
        PackageInfo info = restarted.getPackageInfo(GAME, 0L);
        assertEquals(2, info.versionCode);
        assertEquals(firstInstall, info.firstInstallTime);

        assertTrue(installer.uninstallGame(null, GAME, false));
        assertFalse(installer.isInstalled(GAME));
        assertNull(installer.getStore().getPackageInfo(GAME, 0L));
        assertFalse(PluginStorage.getPackageDir(GAME).exists());
        assertNull(InstallManager.loadStore(PluginStorage.getPackageSettingsFile()).getPackageInfo(GAME, 0L));
        assertFalse(installer.uninstallGame(null, GAME, false));
    }
}
