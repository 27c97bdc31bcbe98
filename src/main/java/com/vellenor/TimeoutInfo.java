package com.vellenor;

/**
 * A watchdog block report: latency in whole seconds, what blocked and the lock owner's stack.
 */
public final class TimeoutInfo {
    public final int latency;
    public final String description;
    public final String stack;

    public TimeoutInfo(int latency, String description, String stack) {
        this.latency = latency;
        this.description = description;
        this.stack = stack;
    }

    public int getLatency() {
        return latency;
    }

    public String getDescription() {
        return description;
    }

    public String getStack() {
        return stack;
    }

    @Override
    public String toString() {
        return "TimeoutInfo(latency=" + latency + ", description=" + description + ", stack=" + stack + ")";
    }
}
