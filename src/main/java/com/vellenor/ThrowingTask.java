package com.vellenor;

/**
 * A unit of work that may throw any Throwable and can report whether it has finished.
 */
public interface ThrowingTask {
    void run() throws Throwable;

    boolean isDone();
}
