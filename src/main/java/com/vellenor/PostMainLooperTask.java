/*
 * Runnable singleton whose run only calls MainLooperHook.INSTANCE.loop(), so that call can be
 * posted as a task.
 */
package com.vellenor;

public final class PostMainLooperTask implements Runnable {
    public static final PostMainLooperTask INSTANCE = new PostMainLooperTask();

    @Override // java.lang.Runnable
    public final void run() {
        MainLooperHook.INSTANCE.loop();
    }
}
