package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.vellenor.IpcClient;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.PhantomSdk;
import com.vellenor.ProcessNameResolver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class ExampleHostTest {
    private final PhantomCoreManagerImpl core = PhantomCoreManagerImpl.INSTANCE;

    @After
    public void forgetProcessName() {
        ProcessNameResolver.cachedProcessName = null;
    }

    /** Starts the example host again as the OS would in the named process of the host. */
    private void startIn(String processSuffix) {
        Application app = RuntimeEnvironment.getApplication();
        ProcessNameResolver.cachedProcessName = null;
        ShadowApplication.setProcessName(app.getPackageName() + processSuffix);
        new ExampleHostApp().attachBaseContext(app.getBaseContext());
    }

    @Test
    public void hostStartsSdkInItsMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(core.isMainProcess());
        assertFalse(core.isServerProcess());
        assertFalse(core.isGameProcess());
        assertSame(app, PhantomSdk.getHostRuntime().getHostApplication());
        assertEquals(app.getPackageName(), PhantomSdk.getHostRuntime().getSdkGlobalConfig().getMainPackage());
    }

    @Test
    public void roleFollowsTheManifestsProcessNames() {
        startIn(":phantom_server");
        assertTrue(core.isServerProcess());
        assertFalse(core.isMainProcess());
        startIn(":phantom_game1");
        assertTrue(core.isGameProcess());
        startIn(":not_a_phantom_process");
        assertFalse(core.isServerProcess() || core.isGameProcess() || core.isMainProcess());
    }

    @Test
    public void coreVersionAndNoGameOutsideAGame() {
        assertEquals(1, core.getCoreVersionCode());
        assertEquals("1.0.0", core.getCoreVersionName());
        assertNull(core.getGamePackageName());
        assertNull(core.getGameProcessName());
        assertNull(core.getGameApplication());
        assertNull(core.getGamePackageInfo());
    }

    @Test
    public void mainProcessCallReachesTheServersHookCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // The host's own application id, not the SDK's package, names the server's provider.
        assertNotEquals("com.vellenor", app.getPackageName());
        Bundle init = IpcClient.INSTANCE.call(app, "PHANTOM_INIT", "METHOD_SDK_INIT", null);
        assertTrue(init != null && init.isEmpty());
        assertNull(IpcClient.INSTANCE.call(app, "NO_SUCH_HANDLER", "METHOD_SDK_INIT", null));
    }
}
