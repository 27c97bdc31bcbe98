package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RemoteViews;

import com.vellenor.AbTestConfig;
import com.vellenor.ActionReporter;
import com.vellenor.GameManagerImpl;
import com.vellenor.GameServiceStub;
import com.vellenor.GameCallHandlers;
import com.vellenor.IpcClient;
import com.vellenor.NotificationFixHook;
import com.vellenor.PTBusManagerImpl;
import com.vellenor.PTServiceManager;
import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.PhantomSdk;
import com.vellenor.ProcessNameResolver;
import com.vellenor.ab.IPhantomInternalSetting$$Impl;
import com.vellenor.app.dispatch.PTDispatchActivity;
import com.vellenor.dummy.ActivityManagerImpl;
import com.vellenor.dummy.PackageClient;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.external.ipt.IPTObtainSettingManagerCallback;
import com.vellenor.export.internal.ipt.IPTBusinessManager;
import com.vellenor.runtime.game.GamePhantomRuntime;
import com.bytedance.news.common.settings.api.Storage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVMRuntime;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's callbacks registered through BusinessManagerImpl, as the server and the game ask them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class HostCallbacksTest {
    private static final String GAME = "com.example.puzzle";
    private final IPTBusinessManager business = PhantomSdk.getBusinessManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetProcessName() {
        ProcessNameResolver.cachedProcessName = null;
    }

    /** Starts the example host again in game slot 0, running GAME (in this JVM, on the host's Application). */
    private void startGameProcess() {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        GameRunTest.serverCallsRunAsTheServer(app);
        ProcessNameResolver.cachedProcessName = null;
        ShadowApplication.setProcessName(app.getPackageName() + ":phantom_game0");
        new ExampleHostApp().attachBaseContext(app.getBaseContext());
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        ((GamePhantomRuntime) PhantomSdk.getPhantomRuntime()).attachGame(app, info, app.getPackageName() + ":phantom_game0");
    }

    @Test
    public void deviceScoreAndForegroundStateReachTheServer() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        business.registerDeviceScoreCallback(() -> 8.5f);
        Bundle score = IpcClient.INSTANCE.call(app, "DeviceScoreHandler", "method_device_score_result", null);
        assertEquals(8.5f, score.getFloat("key_device_score_result"), 0f);
        business.registerHostStateCallback(() -> false);
        try {
            assertEquals(BaseGameResult.ERROR_HOST_BACKGROUND, GameManagerImpl.INSTANCE.startGame("", GAME, null).getError());
        } finally {
            business.registerHostStateCallback(() -> true);
        }
    }

    @Test
    public void abResultAskedInAGameIsTheHosts() {
        startGameProcess();
        business.registerABResult(name -> "pt_game_ab".equals(name) ? 5 : 0);
        assertEquals(5, AbTestConfig.INSTANCE.getABResult("pt_game_ab", -1, false));
    }

    @Test
    public void sdkEventReachesTheHostsEventLog() {
        List<String> posted = new ArrayList<>();
        business.registerEventLogBridge((event, params) -> posted.add(event + ":"
                + params.getString("phantom_event_name") + ":" + params.getBundle("phantom_event_data").getString("pkg_name")));
        ActionReporter.INSTANCE.report("DispatchToHost", "intent:#Intent;end", GAME);
        assertEquals("[method_event:report_game_fix:" + GAME + "]", posted.toString());
    }

    @Test
    public void notificationCodeUsesTheHostsFixerAndLoadingIntent() throws Exception {
        Intent loading = new Intent().setClassName(app, "host.LoadingActivity");
        business.registerLoadingIntentCallback(pkg -> GAME.equals(pkg) ? loading : null);
        Intent back = new Intent("action_back_game").putExtra("extra_package_name", GAME);
        Robolectric.buildActivity(PTDispatchActivity.class, new Intent().putExtra("phantom_intent_sender_intent", back)).create();
        assertSame(loading, Shadows.shadowOf(app).getNextStartedActivity());

        startGameProcess();
        Notification custom = new Notification.Builder(app, "news").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setCustomContentView(new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_1)).build();
        List<Notification> sent = new ArrayList<>();
        Object[] args = {GAME, GAME, "t", 1, custom, 0};
        NotificationFixHook.INSTANCE.invoke(null, Object.class.getMethod("toString"), args, (p, m, a) -> sent.add(custom));
        assertTrue(sent.isEmpty());
        business.registerRemoteViewFixerCallback(n -> n == custom);
        try {
            NotificationFixHook.INSTANCE.invoke(null, Object.class.getMethod("toString"), args, (p, m, a) -> sent.add(custom));
        } finally {
            business.registerRemoteViewFixerCallback(n -> false);
        }
        assertEquals(1, sent.size());
    }

    @Test
    public void regionSpaceShrinksOnlyIn32BitGameProcesses() {
        business.startShrinkRegionSpace(true, false);
        assertTrue(ShadowLog.getLogsForTag("RegionSpaceOpt").isEmpty());
        startGameProcess();
        business.startShrinkRegionSpace(true, false);
        ShadowVMRuntime.setIs64Bit(false);
        business.startShrinkRegionSpace(true, true);
        business.startShrinkRegionSpace(false, false);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RegionSpaceOpt")) {
            logged.add(item.msg);
        }
        assertEquals("[enter region space,newOptimize = true, already execute init or is64Bit or gteOreo,"
                + " enter region space,newOptimize = true, enter region space,newOptimize = false,"
                + " " + app.getPackageName() + " init region space, success = false]", logged.toString());
    }

    @Test
    public void webViewInfoGivesTheGamesSuffixesAndProcesses() throws Exception {
        PhantomCoreManagerImpl.INSTANCE.startServer();
        IpcClient.INSTANCE.call(app, "PHANTOM_INIT", "METHOD_PHANTOM_INIT", null);
        ActivityManagerImpl ami = (ActivityManagerImpl) PTServiceManager.INSTANCE.getService("activity");
        ami.processRegistry.putEntry(new PackageClient(42, app.getPackageName() + ":phantom_game1", GAME, new GameServiceStub()));
        startGameProcess();
        WebView.setDataDirectorySuffix(GAME);
        Bundle info;
        try {
            info = business.getWebViewInfoProvider().getWebViewInfo();
        } finally {
            ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sDataDirectorySuffix", null);
        }
        assertEquals("null", info.getString("phantom_data_dir_suffix"));
        assertEquals(GAME, info.getString("actual_data_dir_suffix"));
        assertTrue(info.getString("phantom_process_info"), info.getString("phantom_process_info").contains(app.getPackageName()));
        assertEquals("[" + app.getPackageName() + ":phantom_game1:" + GAME + "_42]", info.getString("suffix_record_message"));
        assertTrue(business.getWebViewInfoProvider().isSameDataDirectoryCrash("java.lang.RuntimeException: Using WebView from"
                + " more than one process at once with the same data directory is not supported. https://crbug.com/558377"));
    }

    @Test
    public void busCallReachesTheGamesHandlerAndReturnsItsBundle() {
        startGameProcess();
        Bundle answer = new Bundle();
        GameCallHandlers.INSTANCE.handlers.put("score", (method, extras) -> "update".equals(method) && extras.getInt("v") == 3 ? answer : null);
        Bundle in = new Bundle();
        in.putInt("v", 3);
        assertSame(answer, PTBusManagerImpl.INSTANCE.call("score", "update", in));
        assertNull(PTBusManagerImpl.INSTANCE.call("absent", "update", in));
    }

    @Test
    public void internalAbResultIsTheSettingsValueOnlyWhenInternalAbIsOn() {
        Map<String, Integer> values = new HashMap<>();
        values.put("thread_gc_suspend_14900_setting_ab", 1);
        Storage storage = new Storage() {
            public boolean contains(String key) { return values.containsKey(key); }
            public int getInt(String key) { return values.get(key); }
            public void putInt(String key, int value) { values.put(key, value); }
            public void apply() { }
        };
        business.registerObtainSetting(new IPTObtainSettingManagerCallback() {
            @Override
            public <T> T obtainSetting(Class<T> t) {
                return t.cast(new IPhantomInternalSetting$$Impl(storage));
            }
        });
        assertEquals(1, business.collectInternalABFileResult().getInt("pt_suspend_gc_thread"));
        business.registerObtainSetting(new IPTObtainSettingManagerCallback() {
            @Override
            public <T> T obtainSetting(Class<T> t) {
                return null;
            }
        });
        assertTrue(business.collectInternalABFileResult().isEmpty());
    }
}
