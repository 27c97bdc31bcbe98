package com.vellenor;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.vellenor.dummy.IPackageManager;

/**
 * getReceiverInfo in the game: the game's receivers come from the SDK's package manager; the
 * system's answer is kept only for packages the game may see.
 */
public final class ReceiverInfoMethodProxy extends ActivityInfoProxy {
    public ReceiverInfoMethodProxy(MethodHost methodHost) {
        super(methodHost);
    }

    @Override
    protected ActivityInfo query(IPackageManager packages, ComponentName componentName, long flags) throws android.os.RemoteException {
        return packages.getReceiverInfo(componentName, flags);
    }
}
