package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellenor.GameManagerImpl;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTInstallStrategy;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
