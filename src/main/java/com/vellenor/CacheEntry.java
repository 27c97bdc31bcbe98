package com.vellenor;

/**
 * A cached IPC result, with whether it holds a value and when that value was stored.
 */
public final class CacheEntry {
    public volatile Object result;
    public volatile boolean filled;
    public volatile long time;

    /**
     * Mask bit 1 leaves the result null, bit 2 the entry unfilled, bit 4 the time at zero.
     */
    public CacheEntry(Object result, boolean filled, long time, int mask) {
        this.result = (mask & 1) != 0 ? null : result;
        this.filled = (mask & 2) == 0 && filled;
        this.time = (mask & 4) != 0 ? 0L : time;
    }

    /**
     * True when a stored value is younger than the timeout.
     */
    public boolean isFresh(long timeoutMs) {
        return filled && System.currentTimeMillis() - time < timeoutMs;
    }

    public void update(Object value) {
        this.result = value;
        this.time = System.currentTimeMillis();
        this.filled = true;
    }
}
