package com.vellenor.dummy;

import com.netease.nis.sdkwrapper.Utils;

/**
 * Lifecycle callbacks keyed by package name, each forwarded to Utils.rL together with the host
 * scheduler.
 */
public final class AppStateListener extends GameLifecycleStub {
    public final TaskScheduler2 host;

    public AppStateListener(TaskScheduler2 taskScheduler) {
        this.host = taskScheduler;
    }

    @Override
    public void onEnterBackground(String packageName) {
        Utils.rL(new Object[]{this, packageName, 766, 1699501567934L});
    }

    @Override
    public void onEnterForeground(String packageName) {
        Utils.rL(new Object[]{this, packageName, 767, 1699501567935L});
    }

    @Override
    public void onExit(String packageName) {
        Utils.rL(new Object[]{this, packageName, 768, 1699501567936L});
    }

    @Override
    public void onLaunch(String packageName) {
        Utils.rL(new Object[]{this, packageName, 769, 1699501567937L});
    }
}
