package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vellenor.AbTestConfig;
import com.vellenor.GameShareHandler;
import com.vellenor.HostLogger;
import com.vellenor.IntentBlocklist;
import com.vellenor.IpcClient;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.PhantomSdk;
import com.vellenor.ProcessNameResolver;
import com.vellenor.SettingsCache;
import com.vellenor.export.internal.ipt.IPTBusinessManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

/**
 * The host's business calls through BusinessManagerImpl, asked back by the SDK over the IPC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class BusinessCallsTest {
    private final IPTBusinessManager business = PhantomSdk.getBusinessManager();

    @After
    public void forgetProcessName() {
        ProcessNameResolver.cachedProcessName = null;
    }

    @Test
    public void abResultsComeFromTheHostsCallbackAndItsFile() {
        business.registerABResult(name -> "pt_test_ab".equals(name) ? 7 : 0);
        assertEquals(7, AbTestConfig.INSTANCE.getABResult("pt_test_ab", -1, false));
        business.writeABToFile(Collections.singletonMap("pt_test_file_ab", 3));
        assertEquals(3, business.getABManager().getABResultFromFile("pt_test_file_ab", -1));
        assertEquals(-1, business.getABManager().getABResultFromFile("pt_absent_ab", -1));
    }

    @Test
    public void cloudSettingComesFromTheHostsSettingsCallback() {
        business.registerSettingsCallback(name -> {
            Bundle b = new Bundle();
            b.putString(name, "value of " + name);
            return b;
        });
        assertEquals("value of pt_game_exit_config", SettingsCache.INSTANCE.getSetting("pt_game_exit_config", "none"));
    }

    @Test
    public void gameQueryOfWeChatsProviderAsksWithTheHostsAppId() {
        business.getShareManager().setWeChatAppId("wx_host");
        String[] selectionArgs = {"wx_game"};
        // The game's share handling is built once per game process, after the host set its ids.
        new GameShareHandler().handleQueryArgs(new Object[]{
                Uri.parse("content://com.tencent.mm.sdk.comm.provider/genTokenForOpenSdk"), null, null, selectionArgs, null});
        assertEquals("wx_host", selectionArgs[0]);
    }

    @Test
    public void launchFailPathIsTheOneTheServerRecorded() {
        assertEquals("empty execute path", business.getGameLaunchFailPath("com.game.never"));
        HostLogger.INSTANCE.addExecutePathLog("com.game.launched", "start_activity");
        assertEquals("[start_activity]", business.getGameLaunchFailPath("com.game.launched"));
    }

    @Test
    public void weChatResponseGoesBackToTheGameItCameFrom() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        IpcClient.INSTANCE.call(RuntimeEnvironment.getApplication(), "PHANTOM_INIT", "METHOD_PHANTOM_INIT", null);
        Intent response = new Intent().putExtra("_wxapi_baseresp_transaction", "pt_share://com.game#tx%253D1");
        assertTrue(business.getShareManager().handleWeChatShareResq(response));
        assertFalse(business.getShareManager().handleWeChatShareResq(
                new Intent().putExtra("_wxapi_baseresp_transaction", "tx=1")));
    }

    @Test
    public void fileAGameSharesGoesOutAsTheHostsShareUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The share event goes the asynchronous way: in one JVM the server would take the bound
        // event service for a game's.
        business.writeABToFile(Collections.singletonMap("pt_log_event_new_channel", 1));
        ProcessNameResolver.cachedProcessName = null;
        ShadowApplication.setProcessName(app.getPackageName() + ":phantom_game0");
        new ExampleHostApp().attachBaseContext(app.getBaseContext());
        ReflectionHelpers.setField(PhantomSdk.getPhantomRuntime(), "gamePackageName", "com.game");
        File file = File.createTempFile("shot", ".png");
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        try {
            assertTrue(IntentBlocklist.INSTANCE.get().handleShare(app, send));
        } finally {
            business.writeABToFile(Collections.emptyMap());
        }
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(business.getShareManager().isGameShareUri(shared));
        assertFalse(business.getShareManager().isGameShareUri(shared.buildUpon().authority("other.PTFileProvider").build()));
        assertEquals(file.getCanonicalFile(), business.getShareManager().getFileForGameShareUri(shared));
    }
}
