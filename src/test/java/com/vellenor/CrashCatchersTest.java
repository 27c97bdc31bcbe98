package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import com.vellenor.export.external.looper.LooperCrashCatcher;
import com.vellenor.export.external.thread.ThreadCrashCatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CrashCatchersTest {

    // Robolectric marks a looper dead when an exception leaves Looper.loop(), even one the hook
    // takes and loops on past.
    @Before
    public void keepLoopersAfterCrashes() {
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
    }

    @After
    public void restore() {
        ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
    }

    // The hook loops whatever looper runs PostMainLooperTask; here a HandlerThread plays the main
    // looper, since Robolectric's main looper runs on the test thread.
    private static Handler hookedLooper(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(PostMainLooperTask.INSTANCE);
        return handler;
    }

    private static boolean runs(Handler handler) throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        handler.post(ran::countDown);
        return ran.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void addedLooperCatcherTakesCrashAndLooperGoesOnUntilRemoved() throws Exception {
        List<Throwable> taken = new CopyOnWriteArrayList<>();
        LooperCrashCatcher catcher = (thread, t) -> taken.add(t);
        PhantomCrashManager.INSTANCE.addLooperCatcher(catcher);
        Handler handler = hookedLooper("game-main");
        RuntimeException crash = new IllegalStateException("boom");
        handler.post(() -> {
            throw crash;
        });
        assertTrue(runs(handler));
        assertEquals(Collections.singletonList(crash), taken);

        PhantomCrashManager.INSTANCE.removeLooperCatcher(catcher);
        handler.post(() -> {
            throw new IllegalStateException("again");
        });
        handler.getLooper().getThread().join(5000);
        assertFalse(handler.getLooper().getThread().isAlive());
        assertEquals(1, taken.size());
    }

    @Test
    public void defaultCatchersTakeWhatNoAddedCatcherTakes() throws Exception {
        List<Throwable> byDefault = new CopyOnWriteArrayList<>();
        LooperCrashCatcher declining = (thread, t) -> false;
        PhantomCrashManager.INSTANCE.addLooperCatcher(declining);
        PhantomCrashManager.INSTANCE.setDefaultLooperCatcher((thread, t) -> byDefault.add(t));
        ThreadCrashCatcher decliningThread = (thread, t) -> false;
        PhantomCrashManager.INSTANCE.addThreadCatcher(decliningThread);
        PhantomCrashManager.INSTANCE.setDefaultThreadCatcher((thread, t) -> byDefault.add(t));
        try {
            Handler handler = hookedLooper("game-main-2");
            RuntimeException looperCrash = new IllegalStateException("looper");
            handler.post(() -> {
                throw looperCrash;
            });
            assertTrue(runs(handler));
            handler.getLooper().quitSafely();

            RuntimeException threadCrash = new IllegalStateException("thread");
            Thread game = new Thread(() -> {
                throw threadCrash;
            }, "game-thread");
            game.start();
            game.join(5000);
            assertEquals(java.util.Arrays.asList(looperCrash, threadCrash), byDefault);
        } finally {
            PhantomCrashManager.INSTANCE.removeLooperCatcher(declining);
            PhantomCrashManager.INSTANCE.setDefaultLooperCatcher(null);
            PhantomCrashManager.INSTANCE.removeThreadCatcher(decliningThread);
            PhantomCrashManager.INSTANCE.setDefaultThreadCatcher(null);
        }
    }
}
