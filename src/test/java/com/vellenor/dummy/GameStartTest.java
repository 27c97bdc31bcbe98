package com.vellenor.dummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.vellenor.example.ExampleHostApp;
import com.vellenor.export.bean.BaseGameResult;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The server's start of a game: an installed game's launch activity goes to a stub activity of a
 * game-process slot, carrying the game's intent; a game that is not installed does not resolve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class GameStartTest {
    private static final String GAME = "com.example.puzzle";
    private static final String V1 = new File("target/test-apks/game-v1.apk").getAbsolutePath();

    @Test
    public void installedGameStartsInAStubOfAGameSlot() {
        ActivityManagerImpl ami = new ActivityManagerImpl(new ComponentFactory());
        assertEquals(BaseGameResult.ERROR_SUCCESS, InstallManager.instance.installGame(ami, V1, 0, true).getError());
        assertEquals(BaseGameResult.ERROR_SUCCESS, ami.startGame(V1, GAME, null).getError());
        Application host = (Application) RuntimeEnvironment.getApplication();
        Intent stub = Shadows.shadowOf(host).getNextStartedActivity();
        assertTrue(stub.getComponent().getClassName(), stub.getComponent().getClassName().matches("com\\.vellenor\\.app\\.stub\\.proxy\\d\\.PTProxyActivityStub\\$P00"));
        Intent game = stub.getBundleExtra("phantom_token_bundle").getParcelable("phantom_intent");
        assertEquals(GAME + ".MainActivity", game.getComponent().getClassName());
        assertTrue(game.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void gameNotInstalledDoesNotResolve() {
        ActivityManagerImpl ami = new ActivityManagerImpl(new ComponentFactory());
        assertEquals(BaseGameResult.ERROR_START_INTENT_NOT_RESOLVED, ami.startGame("", "com.example.absent", null).getError());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
