package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.vellenor.BinderRegistrationAction;
import com.vellenor.BinderReleaseHandler;
import com.vellenor.GameIpcHandler;
import com.vellenor.GameManagerImpl;
import com.vellenor.GameCallHandlers;
import com.vellenor.IpcClient;
import com.vellenor.ResumedHook;
import com.vellenor.HostStateProvider;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.PhantomSdk;
import com.vellenor.ProcessNameResolver;
import com.vellenor.PTServiceManager;
import com.vellenor.dummy.ActivityManagerImpl;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTAppFlags;
import com.vellenor.export.bean.PTInstallStrategy;
import com.vellenor.export.external.ipt.IPTGameLifecycle;
import com.vellenor.runtime.game.GamePhantomRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVMRuntime;

/**
 * The host's start controls: the errors a start gives, the game-process slots taken ahead of a
 * start and given back, the host's lifecycle listeners, the host's app flags and GAME_IPC in the
 * started game.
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
        games.stopGame(GAME);
        games.uninstallGame(GAME, false);
        ProcessNameResolver.cachedProcessName = null;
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
        assertNull(shadowOf(app).getNextStartedActivity());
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

    @Test
    public void hostsLifecycleListenerHearsTheGamesLaunchForegroundBackgroundAndExitButNoActivitySwitchUntilRemoved() throws Exception {
        List<String> heard = new ArrayList<>();
        IPTGameLifecycle listener = new IPTGameLifecycle() {
            @Override
            public void onLaunch(String packageName) {
                heard.add("launch " + packageName);
            }

            @Override
            public void onEnterForeground(String packageName) {
                heard.add("foreground " + packageName);
            }

            @Override
            public void onEnterBackground(String packageName) {
                heard.add("background " + packageName);
            }

            @Override
            public void onExit(String packageName) {
                heard.add("exit " + packageName);
            }
        };
        PhantomCoreManagerImpl.INSTANCE.startServer();
        games.addGameLifecycle(listener);
        Object[] first = {new Binder()};
        Object[] second = {new Binder()};
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), (Binder) first[0]);
        ResumedHook.INSTANCE.apply(null, null, first);
        // The game opens another of its activities: pause, the next one's resume, stop.
        BinderReleaseHandler.INSTANCE.apply(null, null, first);
        ActivityManagerImpl server = (ActivityManagerImpl) PTServiceManager.INSTANCE.getService("activity");
        GameRunTest.launchInGameProcess(server.startActivity(new Intent().setClassName(GAME, GAME + ".MainActivity"), null, 0, null), (Binder) second[0]);
        ResumedHook.INSTANCE.apply(null, null, second);
        BinderRegistrationAction.INSTANCE.apply(null, null, first);
        // Home: the last visible activity pauses and stops.
        BinderReleaseHandler.INSTANCE.apply(null, null, second);
        BinderRegistrationAction.INSTANCE.apply(null, null, second);
        games.stopGame(GAME);
        assertEquals("[launch " + GAME + ", foreground " + GAME + ", background " + GAME + ", exit " + GAME + "]", heard.toString());

        games.removeGameLifecycle(listener);
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        games.stopGame(GAME);
        assertEquals(4, heard.size());
    }

    @Test
    public void appFlagsTheHostSetReachTheGameWhenItBinds() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        games.setPackageFlag(GAME, 0, PTAppFlags.ENABLE_SHRINK_REGION_SPACE);
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        ShadowVMRuntime.setIs64Bit(false);
        PhantomSdk.getBusinessManager().startShrinkRegionSpace(true, true);
        assertEquals("regionSpace AppFlag hit", ShadowLog.getLogsForTag("RegionSpaceOpt").get(1).msg);
        assertEquals(PTAppFlags.ENABLE_SHRINK_REGION_SPACE, (long) ((GamePhantomRuntime) PhantomSdk.getPhantomRuntime()).getGameAppFlag());
    }

    @Test
    public void gameIpcCallsTheGamesHandlerUntilTheGameStops() throws Exception {
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        BlockingQueue<String> heard = new ArrayBlockingQueue<>(1);
        GameCallHandlers.INSTANCE.handlers.put("score", (method, extras) -> {
            heard.add(method + " " + extras.getInt("v"));
            return null;
        });
        Bundle call = new Bundle();
        call.putString("KEY_HANDLER_NAME", "score");
        IpcClient.INSTANCE.call(app, "GAME_IPC", "METHOD_REGISTER", call);
        call.putString("KEY_METHOD_NAME", "update");
        call.putInt("v", 3);
        IpcClient.INSTANCE.call(app, "GAME_IPC", "METHOD_CALL_GAME", call);
        assertEquals("update 3", heard.poll(10, TimeUnit.SECONDS));
        games.stopGame(GAME);
        assertNull(GameIpcHandler.INSTANCE.getRegisteredHandlers().get("score"));
    }
}
