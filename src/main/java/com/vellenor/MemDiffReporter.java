package com.vellenor;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Samples memory again after an activity start and reports how far it moved from the samples
 * taken before it (MB); lets MemoryMonitor schedule the next report.
 */
public final class MemDiffReporter implements Runnable {
    public final float javaUsed;
    public final float nativeFree;
    public final float maxMemory;
    public final String tag;

    public MemDiffReporter(float javaUsed, float nativeFree, float maxMemory, String tag) {
        this.javaUsed = javaUsed;
        this.nativeFree = nativeFree;
        this.maxMemory = maxMemory;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            ArrayList<Float> now = MemoryMonitor.INSTANCE.sampleMemory();
            Bundle data = new Bundle();
            data.putString("activity", tag);
            data.putFloat("java_mem_diff", now.get(0) - javaUsed);
            data.putFloat("native_free_diff", now.get(1) - nativeFree);
            data.putFloat("max_mem", maxMemory);
            EventTracker.instance.postEventAsync("activity_mem_diff", data);
        } finally {
            MemoryMonitor.scheduled = false;
        }
    }
}
