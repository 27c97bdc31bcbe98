package com.vellenor;

public final class DeferredOpenTask implements Runnable {
    public final GameApplication app;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    public DeferredOpenTask(GameApplication gameApplication, String str, String str2, String str3) {
        this.app = gameApplication;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
    }

    @Override
    public final void run() {
        if (GameApplication.isInitialized(this.app)) {
            this.app.initLock.open();
        } else {
            this.app.initialize(this.firstArg, this.secondArg, this.thirdArg);
        }
    }
}
