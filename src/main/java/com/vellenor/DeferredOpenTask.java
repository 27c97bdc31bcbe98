package com.vellenor;

public final class DeferredOpenTask implements Runnable {
    public final GameApplication app;
    public final String packageName;
    public final String processName;
    public final String hostPackage;

    public DeferredOpenTask(GameApplication gameApplication, String packageName, String processName, String hostPackage) {
        this.app = gameApplication;
        this.packageName = packageName;
        this.processName = processName;
        this.hostPackage = hostPackage;
    }

    @Override
    public final void run() {
        if (GameApplication.isInitialized(this.app)) {
            this.app.initLock.open();
        } else {
            this.app.initialize(this.packageName, this.processName, this.hostPackage);
        }
    }
}
