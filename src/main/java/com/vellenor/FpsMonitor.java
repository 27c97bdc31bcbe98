package com.vellenor;

import java.util.ArrayList;

/**
 * Memory around an activity start: a sample is taken when the start is intercepted, and the
 * report is scheduled when the activity resumes.
 */
public final class FpsMonitor {
    public static final FpsMonitor INSTANCE = new FpsMonitor();
    public static ArrayList<Float> lastSample;
    public static String lastActivityName;

    public final ArrayList<Float> sample() {
        return MemoryMonitor.INSTANCE.sampleMemory();
    }

    /**
     * Without a sample from the start there is nothing to compare; each sample is used once.
     */
    public final void monitor(String activityName) {
        ArrayList<Float> sample = lastSample;
        if (sample == null) {
            return;
        }
        lastSample = null;
        MemoryMonitor.memorySamples = sample;
        MemoryMonitor.INSTANCE.scheduleReport(activityName);
    }
}
