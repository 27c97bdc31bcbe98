package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.vellenor.AbTestConfig;
import com.vellenor.GameShareHandler;
import com.vellenor.HostLogger;
import com.vellenor.PhantomSdk;
import com.vellenor.SettingsCache;
import com.vellenor.export.internal.ipt.IPTBusinessManager;
import com.vellenor.export.internal.ipt.IPTShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

/**
 * The host's business calls through BusinessManagerImpl, asked back by the SDK over the IPC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class BusinessCallsTest {
    private final IPTBusinessManager business = PhantomSdk.getBusinessManager();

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
    public void gameShareUriIsRecognisedAndGivesItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IPTShareManager share = business.getShareManager();
        File file = File.createTempFile("shot", ".png");
        Uri uri = new Uri.Builder().scheme("content").authority(app.getPackageName() + ".PTFileProvider")
                .encodedPath("phantom_share_id_path").encodedFragment(file.getCanonicalPath())
                .appendQueryParameter("package_name", "com.game").build();
        assertTrue(share.isGameShareUri(uri));
        assertFalse(share.isGameShareUri(uri.buildUpon().authority("other.PTFileProvider").build()));
        assertEquals(file.getCanonicalFile(), share.getFileForGameShareUri(uri));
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
}
