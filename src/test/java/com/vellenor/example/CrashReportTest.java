package com.vellenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.vellenor.PhantomCrashManager;
import com.vellenor.PhantomSdk;
import com.vellenor.PostMainLooperTask;
import com.vellenor.ProcessNameResolver;
import com.vellenor.export.bean.PTCrashType;
import com.vellenor.export.external.looper.LooperCrashCatcher;
import com.vellenor.export.external.thread.ThreadCrashCatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class CrashReportTest {

    @After
    public void forgetProcessName() {
        ProcessNameResolver.cachedProcessName = null;
        ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
    }

    @Test
    public void hostCrashCallbackReceivesThreadAndMainLooperCrashes() throws Exception {
        List<Bundle> reports = new CopyOnWriteArrayList<>();
        PhantomSdk.getBusinessManager().registerCrashCallback((type, report) -> {
            assertEquals(PTCrashType.JAVA, type);
            reports.add(report);
        });
        ThreadCrashCatcher declining = (thread, t) -> false;
        LooperCrashCatcher taking = (thread, t) -> true;
        PhantomCrashManager.INSTANCE.addThreadCatcher(declining);
        PhantomCrashManager.INSTANCE.addLooperCatcher(taking);
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
        try {
            Thread game = new Thread(() -> {
                throw new IllegalStateException("thread boom");
            }, "game-thread");
            game.start();
            game.join(5000);
            HandlerThread looper = new HandlerThread("game-main");
            looper.start();
            Handler handler = new Handler(looper.getLooper());
            handler.post(PostMainLooperTask.INSTANCE);
            handler.post(() -> {
                throw new IllegalStateException("looper boom");
            });
            handler.runWithScissors(() -> { }, 5000);
            looper.quitSafely();
        } finally {
            PhantomCrashManager.INSTANCE.removeThreadCatcher(declining);
            PhantomCrashManager.INSTANCE.removeLooperCatcher(taking);
        }
        assertEquals(2, reports.size());
        assertEquals("game-thread", reports.get(0).getString("thread_name"));
        assertTrue(reports.get(0).getString("extra.crashreport.arg.report").contains("thread boom\n\tat com.vellenor.example.CrashReportTest"));
        assertEquals("game-main", reports.get(1).getString("thread_name"));
        assertTrue(reports.get(1).getString("extra.crashreport.arg.report").contains("looper boom\n\tat com.vellenor.example.CrashReportTest"));
    }
}
