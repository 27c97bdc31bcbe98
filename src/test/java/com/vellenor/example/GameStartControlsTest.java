package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vellenor.GameManagerImpl;
import com.vellenor.HostStateProvider;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.PhantomSdk;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTInstallStrategy;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host's start controls: the errors a start gives, and the game-process slots taken ahead of
 * a start and given back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class GameStartControlsTest {
    private static final String GAME = "com.example.puzzle";
    private static final String APK = new File("target/test-apks/game-v1.apk").getAbsolutePath();
    private final GameManagerImpl games = GameManagerImpl.INSTANCE;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void leaveTheServerAsFound() throws Exception {
        HostStateProvider.callback = null;
        for (String game : new String[]{GAME, "com.example.other", "com.example.third"}) {
            games.endStartGame(game);
        }
        games.uninstallGame(GAME, false);
    }

    @Test
    public void startIsRefusedForAGameNotInstalledAnIntentThatDoesNotResolveAndAHostInTheBackground() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        assertEquals(BaseGameResult.ERROR_START_INTENT_NOT_RESOLVED, games.startGame("", "com.example.absent", null).getError());
        assertEquals(BaseGameResult.ERROR_SUCCESS, games.installGame(APK, PTInstallStrategy.INSTALL_AND_UPDATE).getError());
        Intent absent = new Intent().setClassName(GAME, GAME + ".NoSuchActivity");
        assertEquals(BaseGameResult.ERROR_START_INTENT_NOT_RESOLVED, games.startGame(APK, GAME, absent).getError());
        PhantomSdk.getBusinessManager().registerHostStateCallback(() -> false);
        assertEquals(BaseGameResult.ERROR_HOST_BACKGROUND, games.startGame(APK, GAME, null).getError());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private String nextSlot() {
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void slotsAreTakenAheadOfAStartAndGivenBackAtItsEnd() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        String slot0 = "com.vellenor.app.stub.proxy0.PTProxyServiceStub$P00";
        games.preStartGame(GAME);
        assertEquals(slot0, nextSlot());
        games.preStartGame("com.example.other");
        assertEquals("com.vellenor.app.stub.proxy1.PTProxyServiceStub$P00", nextSlot());
        games.endStartGame(GAME);
        games.preStartGame("com.example.third");
        assertEquals(slot0, nextSlot());
        games.prePullProcess();
        assertEquals(slot0, nextSlot());
    }
}
