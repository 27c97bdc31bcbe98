package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A client facade's remote service, fetched on first use and fetched again once its binder dies.
 */
public abstract class GameRuntimeHolder {
    private Object remote;

    public abstract Object getRemoteService();

    public final synchronized Object getRemote() {
        Object current = remote;
        IBinder binder = current instanceof IInterface ? ((IInterface) current).asBinder() : null;
        if (current == null || (binder != null && !binder.isBinderAlive())) {
            remote = getRemoteService();
        }
        return remote;
    }
}
