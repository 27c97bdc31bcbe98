package com.vellenor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * When the broadcast controller's executor is full, the broadcast runs on the caller's thread
 * instead of being lost; after shutdown it is dropped.
 */
public final class BroadcastRejectHandler implements RejectedExecutionHandler {
    public final BroadcastControllerTask task;

    public BroadcastRejectHandler(BroadcastControllerTask task) {
        this.task = task;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Logger.logWarn("PTBroadcastController", "broadcast task rejected, queue size " + executor.getQueue().size());
        if (!executor.isShutdown()) {
            runnable.run();
        }
    }
}
