/*
 * Wraps a Runnable so that each run first records the task's key and value with TaskTracker. It
 * then runs the task and swallows any Throwable that ThreadErrors reports as handled for the
 * current thread.
 */
package com.vellenor;

public final class ExceptionSafeRunnable implements Runnable {
    public final Runnable it;
    public final TaskContext task;

    public ExceptionSafeRunnable(TaskContext taskContext, Runnable runnable) {
        this.task = taskContext;
        this.it = runnable;
    }

    @Override
    public final void run() {
        TaskTracker.begin(task.key, task.value);
        try {
            it.run();
        } catch (Throwable throwable) {
            if (!ThreadErrors.isHandled(Thread.currentThread(), throwable)) {
                // Any throwable that is not handled propagates. Precise rethrow lets it be thrown
                // here without declaring Throwable.
                throw throwable;
            }
        }
    }
}
