package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A monitor whose lock stays held past the watchdog's timeout is found and reported by name with
 * how long it has blocked; before the timeout it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceWatchDogTest {
    @Test
    public void monitorBlockedPastItsTimeoutIsReported() throws Exception {
        final CountDownLatch entered = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        ServiceWatchDog.INSTANCE.addMonitor(new MonitorTask() {
            @Override
            public void sync() {
                entered.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public String getStoreName() {
                return "held store";
            }
        });
        try {
            synchronized (ServiceWatchDog.INSTANCE) {
                ServiceWatchDog.INSTANCE.foregroundMonitor.recheck();
            }
            assertTrue(entered.await(10, TimeUnit.SECONDS));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
            assertTrue(ServiceWatchDog.INSTANCE.findTimedOutMonitors().isEmpty());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(41));
            assertEquals(3, ServiceWatchDog.INSTANCE.getWorstMonitorState());
            List<TimeoutInfo> infos = ServiceWatchDog.INSTANCE.buildTimeoutInfos(ServiceWatchDog.INSTANCE.findTimedOutMonitors());
            assertEquals(1, infos.size());
            assertEquals(61, infos.get(0).latency);
            assertTrue(infos.get(0).description, infos.get(0).description.contains("held store"));
        } finally {
            release.countDown();
        }
    }
}
