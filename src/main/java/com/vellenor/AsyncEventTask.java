package com.vellenor;

import java.util.concurrent.RejectedExecutionException;

/**
 * Broadcasts an event off the caller's thread; when the broadcast executor rejects it, the error
 * event is sent instead.
 */
public final class AsyncEventTask implements Runnable {
    public final String eventName;
    public final EventBundleSupplier bundleSupplier;
    public final EventErrorHandler errorHandler;

    public AsyncEventTask(String eventName, EventBundleSupplier bundleSupplier, EventErrorHandler errorHandler) {
        this.eventName = eventName;
        this.bundleSupplier = bundleSupplier;
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        try {
            EventTracker.instance.broadcastEvent(eventName, bundleSupplier.invoke());
        } catch (RejectedExecutionException e) {
            errorHandler.run();
        }
    }
}
