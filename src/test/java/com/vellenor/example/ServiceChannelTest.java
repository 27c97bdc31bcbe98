package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.vellenor.ComponentType;
import com.vellenor.GameManagerImpl;
import com.vellenor.GameCallHandlers;
import com.vellenor.IpcClient;
import com.vellenor.ProcessNameResolver;
import com.vellenor.ServerCallService;
import com.vellenor.app.stub.proxy0.PTProxyServiceStub;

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
 * The IPC channel over bound services: a call from the main process reaches the server's
 * HookCallback, and a call to a game slot's stub service reaches the game process's bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class ServiceChannelTest {
    @After
    public void backToTheProviderChannel() {
        IpcClient.INSTANCE.session = ComponentType.TYPE_CONTENT_PROVIDER;
        ProcessNameResolver.cachedProcessName = null;
        GameProcessLeftovers.clear();
    }

    @Test
    public void callOverTheServerServiceReachesHookCallback() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = Shadows.shadowOf(app);
        ComponentName server = new ComponentName(app, ServerCallService.class);
        shadow.setComponentNameAndServiceForBindService(server, Robolectric.buildService(ServerCallService.class).create().get().onBind(null));
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true);
        IpcClient.INSTANCE.session = ComponentType.TYPE_SERVICE;

        Bundle init = IpcClient.INSTANCE.call(app, "PHANTOM_INIT", "METHOD_SDK_INIT", null);
        assertTrue(init != null && init.isEmpty());
        assertNull(IpcClient.INSTANCE.call(app, "NO_SUCH_HANDLER", "METHOD_SDK_INIT", null));
        assertEquals(1, shadow.getBoundServiceConnections().size());
    }

    @Test
    public void hostCallsTheBusOfAGameSlotThroughItsStubService() throws Exception {
        GameRunTest.launchInGameProcess(GameRunTest.startGameFromHost(), new Binder());
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = Shadows.shadowOf(app);
        Intent slot = new Intent().setClassName(app, "com.vellenor.app.stub.proxy0.PTProxyServiceStub$P00");
        shadow.setComponentNameAndServiceForBindService(slot.getComponent(), Robolectric.buildService(PTProxyServiceStub.P00.class, slot).create().get().onBind(slot));
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true);
        IpcClient.INSTANCE.session = ComponentType.TYPE_SERVICE;
        GameCallHandlers.INSTANCE.handlers.put("com.example.puzzle.Board", (method, extras) -> "paint".equals(method) ? extras : null);

        Bundle color = new Bundle();
        color.putString("color", "green");
        Bundle answer = IpcClient.INSTANCE.getChannel().callRemote(slot.getComponent().getClassName(), app, "com.example.puzzle.Board", "paint", color);
        assertEquals("green", answer.getString("color"));
        GameManagerImpl.INSTANCE.stopGame("com.example.puzzle");
        GameManagerImpl.INSTANCE.uninstallGame("com.example.puzzle", false);
    }
}
