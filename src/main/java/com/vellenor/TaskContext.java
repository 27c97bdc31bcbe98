package com.vellenor;

/**
 * What a pool thread runs for: key is the thread's name, value the pool's settings.
 */
public final class TaskContext {
    public final String key;
    public final Object value;

    public TaskContext(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
