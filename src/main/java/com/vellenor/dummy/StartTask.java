package com.vellenor.dummy;

/**
 * Runnable that runs the host scheduler's pending tasks.
 */
public final class StartTask implements Runnable {
    public final TaskScheduler scheduler;

    public StartTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        scheduler.runPending();
    }
}
