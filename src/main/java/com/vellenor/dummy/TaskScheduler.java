package com.vellenor.dummy;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's tasks that wait for the games: it follows each game's state (by AppStateListener)
 * and runs the posted tasks, through a StartTask on its handler, once no game is in the foreground.
 */
public final class TaskScheduler {
    private final Handler handler;
    private final Map<String, Boolean> foreground = new HashMap<>();
    private final List<Runnable> pending = new ArrayList<>();

    public TaskScheduler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void post(Runnable task) {
        pending.add(task);
        schedule();
    }

    /** A game's state: true in the foreground, false launched or in the background, null gone. */
    public synchronized void setForeground(String packageName, Boolean inForeground) {
        if (inForeground == null) {
            foreground.remove(packageName);
        } else {
            foreground.put(packageName, inForeground);
        }
        schedule();
    }

    /** Runs the posted tasks unless a game came to the foreground since they were scheduled. */
    public void runPending() {
        List<Runnable> tasks;
        synchronized (this) {
            if (foreground.containsValue(Boolean.TRUE)) {
                return;
            }
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    private void schedule() {
        if (!pending.isEmpty() && !foreground.containsValue(Boolean.TRUE)) {
            handler.post(new StartTask(this));
        }
    }
}
