package com.vellenor.dummy;

import com.netease.nis.sdkwrapper.Utils;

/**
 * Runnable that runs a start step for the host scheduler.
 */
public final class StartTask implements Runnable {
    public final TaskScheduler2 host;

    public StartTask(TaskScheduler2 taskScheduler) {
        this.host = taskScheduler;
    }

    @Override
    public final void run() {
        Utils.rL(new Object[]{this, 839, 1699501568007L});
    }
}
