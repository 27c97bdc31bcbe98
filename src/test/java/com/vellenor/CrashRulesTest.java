package com.vellenor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.vellenor.example.ExampleHostApp;
import com.vellenor.export.bean.PTCrashConfig;
import com.vellenor.export.bean.PTCrashRule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class CrashRulesTest {
    @After
    public void forgetProcessName() {
        ProcessNameResolver.cachedProcessName = null;
    }

    private static final String SDK = "java.lang.IllegalStateException: x\n\tat com.vellenor.GameManagerImpl.startGame(GameManagerImpl.java:1)";
    private static final String VIA_HOOK = "java.lang.IllegalStateException: x\n\tat com.vellenor.MainLooperHook.loop(MainLooperHook.java:1)";
    private static final String GAME = "java.lang.IllegalStateException: x\n\tat com.game.Main.run(Main.java:1)";
    private static final String NATIVE = "#00 pc 00001234 /data/app/lib/arm64/libphantom.so";

    @Test
    public void isPTCrashFollowsTheRulesOfEachType() {
        PhantomCrashManager m = PhantomCrashManager.INSTANCE;
        assertTrue(m.isPTCrash("java", SDK));
        assertTrue(m.isPTCrash("LAUNCH", SDK));
        assertFalse(m.isPTCrash("JAVA", VIA_HOOK));
        assertFalse(m.isPTCrash("JAVA", GAME));
        assertFalse(m.isPTCrash("JAVA", NATIVE));
        assertTrue(m.isPTCrash("NATIVE", NATIVE));
        assertFalse(m.isPTCrash("NATIVE", SDK));
        assertTrue(m.isPTCrash("ANR", SDK));
        assertTrue(m.isPTCrash("ANR", NATIVE));
        assertFalse(m.isPTCrash("ANR", GAME));
        // Only the first maxMatchLines lines are read.
        assertFalse(m.isPTCrash("JAVA", GAME + String.join("", Collections.nCopies(10, "\n\tat com.game.A.b(A.java:1)")) + SDK));
    }

    @Test
    public void multiLineRuleFailsOnAMismatchInAnyLine() {
        PTCrashConfig saved = WhiteListConfig.crashConfig;
        ArrayList<String> mismatch = new ArrayList<>(Collections.singletonList(".*com.game.*"));
        WhiteListConfig.crashConfig = new PTCrashConfig(true, 10, null, new ArrayList<>(Collections.singletonList(
                new PTCrashRule(PTCrashConfig.MATCH_TYPE_LABEL_IN_MULTI_LINE, ".*com.vellenor.*", null, mismatch))));
        try {
            assertTrue(PhantomCrashManager.INSTANCE.isPTCrash("JAVA", SDK));
            assertFalse(PhantomCrashManager.INSTANCE.isPTCrash("JAVA", SDK + "\n\tat com.game.Main.run(Main.java:1)"));
        } finally {
            WhiteListConfig.crashConfig = saved;
        }
    }

    @Test
    public void isSupportCrashMonitorFollowsTheBlackGameList() {
        PTCrashConfig saved = WhiteListConfig.crashConfig;
        try {
            assertTrue(PhantomCrashManager.INSTANCE.isSupportCrashMonitor("com.game"));
            WhiteListConfig.crashConfig = new PTCrashConfig(true, 10, new ArrayList<>(Collections.singletonList("com.black")));
            assertTrue(PhantomCrashManager.INSTANCE.isSupportCrashMonitor("com.game"));
            assertFalse(PhantomCrashManager.INSTANCE.isSupportCrashMonitor("com.black"));
            WhiteListConfig.crashConfig = new PTCrashConfig(false);
            assertFalse(PhantomCrashManager.INSTANCE.isSupportCrashMonitor("com.game"));
        } finally {
            WhiteListConfig.crashConfig = saved;
        }
    }

    @Test
    public void everyCrashIsPTCrashInTheServerProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PhantomCrashManager.INSTANCE.isPTCrash("JAVA", GAME));
        ProcessNameResolver.cachedProcessName = null;
        ShadowApplication.setProcessName(app.getPackageName() + ":phantom_server");
        ReflectionHelpers.callInstanceMethod(new ExampleHostApp(), "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        assertTrue(PhantomCrashManager.INSTANCE.isPTCrash("JAVA", GAME));
    }
}
