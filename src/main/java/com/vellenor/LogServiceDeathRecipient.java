package com.vellenor;

import android.os.IBinder;

// 日志服务死亡通知
public final class LogServiceDeathRecipient implements IBinder.DeathRecipient {
    public final IBinder binder;

    public LogServiceDeathRecipient(IBinder wrappedLogService) {
        this.binder = wrappedLogService;
    }

    @Override
    public void binderDied() {
        Logger.log("LogEventBridge", "New log service binder died.", null, 4);
        this.binder.unlinkToDeath(this, 0);
        EventTracker.remoteService = null;
    }
}
