package com.vellenor.dummy;

/**
 * The server's listener of the games' lifecycle, keyed by package name: each event sets the
 * game's state in the host scheduler.
 */
public final class AppStateListener extends GameLifecycleStub {
    public final TaskScheduler2 host;

    public AppStateListener(TaskScheduler2 taskScheduler) {
        this.host = taskScheduler;
    }

    @Override
    public void onEnterBackground(String packageName) {
        host.setForeground(packageName, Boolean.FALSE);
    }

    @Override
    public void onEnterForeground(String packageName) {
        host.setForeground(packageName, Boolean.TRUE);
    }

    @Override
    public void onExit(String packageName) {
        host.setForeground(packageName, null);
    }

    @Override
    public void onLaunch(String packageName) {
        host.setForeground(packageName, Boolean.FALSE);
    }
}
