package com.vellenor;

import android.os.IBinder;

/**
 * A service command that carries a binder.
 */
public final class BinderCommandProxy {
    public final IBinder binder;

    public BinderCommandProxy(IBinder binder) {
        this.binder = binder;
    }
}
