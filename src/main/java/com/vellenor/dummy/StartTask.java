package com.vellenor.dummy;

/**
 * Runnable that runs the host scheduler's pending tasks.
 */
public final class StartTask implements Runnable {
    public final TaskScheduler2 host;

    public StartTask(TaskScheduler2 taskScheduler) {
        this.host = taskScheduler;
    }

    @Override
    public final void run() {
        host.runPending();
    }
}
