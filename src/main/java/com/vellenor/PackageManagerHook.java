package com.vellenor;

import android.os.IInterface;

/**
 * The game's IPackageManager: MethodHost's hooks answer the game's package queries from the SDK's
 * package service. run() puts the proxy where the framework reads the service, so that the
 * package managers of the game's contexts use it; the host's own, made before, stays unhooked.
 */
public final class PackageManagerHook extends BaseBinderProxy {
    private static final BaseServiceRef activityThread = new BaseServiceRef("android.app.ActivityThread", false) {
    };
    private static final Callback<Object> sPackageManager = activityThread.staticField("sPackageManager");

    public PackageManagerHook() {
        super(device(), "package", new DisplayServiceStub(), 0);
        new MethodHost(this);
    }

    /** The process's IPackageManager: the one the framework holds, else the one it makes. */
    private static IInterface device() {
        Object held = sPackageManager != null ? sPackageManager.get() : null;
        return held instanceof IInterface ? (IInterface) held : activityThread.<IInterface>staticMethod("getPackageManager").invoke();
    }

    @Override
    public void run() {
        super.run();
        if (proxyInterface != null && sPackageManager != null) {
            sPackageManager.set(proxyInterface);
        }
    }
}
