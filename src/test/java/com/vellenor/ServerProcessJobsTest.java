package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;

import com.vellenor.dummy.ActivityManagerImpl;
import com.vellenor.dummy.PackageClient;
import com.vellenor.example.ExampleHostApp;
import com.vellenor.export.bean.PTAppFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The server process's jobs from the example host through IPC: the server's five services, init
 * once, the game manager's answers that need no game, and GAME_IPC's callback to a registered game
 * client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class ServerProcessJobsTest {
    private static final String[] SERVICES = {"activity", "package", "game_manager_service", "content", "memory_store"};

    private Application startServer() {
        Application app = RuntimeEnvironment.getApplication();
        PhantomCoreManagerImpl.INSTANCE.startServer();
        IpcClient.INSTANCE.call(app, "PHANTOM_INIT", "METHOD_PHANTOM_INIT", null);
        return app;
    }

    @Test
    public void startedServerServesItsFiveServicesOnce() {
        Application app = startServer();
        IBinder[] first = new IBinder[SERVICES.length];
        for (int i = 0; i < SERVICES.length; i++) {
            first[i] = PTServiceManager.INSTANCE.getService(SERVICES[i]);
            assertNotNull(SERVICES[i], first[i]);
        }
        IpcClient.INSTANCE.call(app, "PHANTOM_INIT", "METHOD_PHANTOM_INIT", null);
        for (int i = 0; i < SERVICES.length; i++) {
            assertSame(SERVICES[i], first[i], PTServiceManager.INSTANCE.getService(SERVICES[i]));
        }
    }

    @Test
    public void gameManagerAnswersThroughTheServer() throws Exception {
        startServer();
        ActivityManagerImpl ami = (ActivityManagerImpl) PTServiceManager.INSTANCE.getService("activity");
        assertFalse(GameManagerImpl.INSTANCE.isGameRunning("com.game.a"));
        assertFalse(GameManagerImpl.INSTANCE.hasGameRunning());
        ami.processRegistry.putEntry(new PackageClient(android.os.Process.myPid(), "x:phantom_game0", "com.game.a", new GameServiceStub()));
        assertTrue(GameManagerImpl.INSTANCE.isGameRunning("com.game.a"));
        assertTrue(GameManagerImpl.INSTANCE.hasGameRunning());
        GameManagerImpl.INSTANCE.setPackageFlag("com.game.a", 0, PTAppFlags.ENABLE_SHARE);
        assertEquals(PTAppFlags.ENABLE_SHARE, ami.getPackageFlag("com.game.a", 0, -1L));
        assertEquals("", GameManagerImpl.INSTANCE.getBlockStackTrace());
    }

    @Test
    public void gameIpcCallsBackTheRegisteredClient() throws Exception {
        Application app = startServer();
        ActivityManagerImpl ami = (ActivityManagerImpl) PTServiceManager.INSTANCE.getService("activity");
        ami.processRegistry.putEntry(new PackageClient(android.os.Process.myPid(), "x:phantom_game0", "com.game.a", new GameServiceStub()));
        final BlockingQueue<String> heard = new ArrayBlockingQueue<>(1);
        GameCallHandlers.INSTANCE.handlers.put("GAME_IPC", (method, extras) -> {
            heard.add(extras.getString("KEY_METHOD_NAME"));
            return null;
        });
        Bundle register = new Bundle();
        register.putString("KEY_HANDLER_NAME", "score");
        IpcClient.INSTANCE.call(app, "GAME_IPC", "METHOD_REGISTER", register);
        Bundle call = new Bundle(register);
        call.putString("KEY_METHOD_NAME", "update");
        IpcClient.INSTANCE.call(app, "GAME_IPC", "METHOD_CALL_GAME", call);
        assertEquals("update", heard.poll(10, TimeUnit.SECONDS));
    }
}
