package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import com.vellenor.ComponentType;
import com.vellenor.IpcClient;
import com.vellenor.ServerCallService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The IPC channel over bound services: a call from the main process reaches the server's HookCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class ServiceChannelTest {
    @After
    public void backToTheProviderChannel() {
        IpcClient.INSTANCE.session = ComponentType.TYPE_CONTENT_PROVIDER;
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
}
