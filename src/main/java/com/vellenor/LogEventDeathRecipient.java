package com.vellenor;

import android.os.IBinder;

/**
 * Drops the cached event manager when its binder dies, so the next event binds again.
 */
public final class LogEventDeathRecipient implements IBinder.DeathRecipient {
    public final IBinder binder;

    public LogEventDeathRecipient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void binderDied() {
        Logger.log("LogEventBridge", "Log event manager binder died.", null, 4);
        binder.unlinkToDeath(this, 0);
        EventTracker.eventManager = null;
    }
}
