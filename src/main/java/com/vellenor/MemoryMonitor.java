package com.vellenor;

import android.os.Debug;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Samples process memory in megabytes and schedules a MemDiffReporter, built from the first three
 * stored samples, on a single-thread scheduler. scheduleReport reads memorySamples, which must
 * already be filled, then empties it. The scheduled flag blocks any later report while it stays
 * true.
 */
public final class MemoryMonitor {
    public static boolean scheduled;
    public static final MemoryMonitor INSTANCE = new MemoryMonitor();
    public static ArrayList<Float> memorySamples = new ArrayList<>(5);
    public static String tag = "";
    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    public final ArrayList<Float> sampleMemory() {
        // Java heap in use, in bytes; it is converted to megabytes below.
        float totalMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        float nativeHeapFreeSize = Debug.getNativeHeapFreeSize() / 1048576f;
        // Returns [used heap MB, free native heap MB, max heap MB]; each byte count is divided by
        // 1048576, so 50331648 bytes becomes 48.0.
        return ListUtils.asMutableList(new Float[]{Float.valueOf(totalMemory / 1048576f), Float.valueOf(nativeHeapFreeSize), Float.valueOf(Runtime.getRuntime().maxMemory() / 1048576f)});
    }

    public final void scheduleReport(String str) {
        if (memorySamples.isEmpty() || scheduled) {
            return;
        }
        scheduled = true;
        // Needs at least three samples; a list of one or two throws IndexOutOfBoundsException.
        float floatValue = memorySamples.get(0).floatValue();
        float floatValue2 = memorySamples.get(1).floatValue();
        float floatValue3 = memorySamples.get(2).floatValue();
        memorySamples.clear();
        // The report runs about 500 ms later on the scheduler thread, with the earlier values and
        // the given str.
        scheduler.schedule(new MemDiffReporter(floatValue, floatValue2, floatValue3, str), 500L, TimeUnit.MILLISECONDS);
    }
}
