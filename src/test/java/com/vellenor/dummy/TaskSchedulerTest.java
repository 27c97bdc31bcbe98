package com.vellenor.dummy;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The server's game-state listener, reached through its binder, holds the scheduler's tasks while
 * a game is in the foreground and lets them run once it leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {
    private static void send(AppStateListener listener, int event, String packageName) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(GameLifecycleStub.DESCRIPTOR);
        data.writeString(packageName);
        listener.transact(android.os.IBinder.FIRST_CALL_TRANSACTION + event, data, null, android.os.IBinder.FLAG_ONEWAY);
        data.recycle();
    }

    @Test
    public void tasksWaitWhileAGameIsInTheForeground() throws Exception {
        TaskScheduler scheduler = new TaskScheduler(new Handler(Looper.getMainLooper()));
        AppStateListener listener = new AppStateListener(scheduler);
        AtomicInteger runs = new AtomicInteger();
        send(listener, 0, "com.game.a");
        send(listener, 1, "com.game.a");
        scheduler.post(runs::incrementAndGet);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs.get());
        send(listener, 2, "com.game.a");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        send(listener, 1, "com.game.a");
        scheduler.post(runs::incrementAndGet);
        send(listener, 3, "com.game.a");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());
    }
}
