package com.vellenor.dummy;

/**
 * The server's listener of the games' lifecycle, keyed by package name: each event sets the
 * game's state in the host scheduler.
 */
public final class AppStateListener extends GameLifecycleStub {
    public final TaskScheduler scheduler;

    public AppStateListener(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onEnterBackground(String packageName) {
        scheduler.setForeground(packageName, Boolean.FALSE);
    }

    @Override
    public void onEnterForeground(String packageName) {
        scheduler.setForeground(packageName, Boolean.TRUE);
    }

    @Override
    public void onExit(String packageName) {
        scheduler.setForeground(packageName, null);
    }

    @Override
    public void onLaunch(String packageName) {
        scheduler.setForeground(packageName, Boolean.FALSE);
    }
}
