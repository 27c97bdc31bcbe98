package com.vellenor;

import android.os.IBinder;

/**
 * When the server's service manager dies, the cached binder and proxy are dropped so the next call
 * asks the server again, and the listeners added to PTServiceManager are told.
 */
public final class ServiceManagerDeathRecipient implements IBinder.DeathRecipient {
    private final IBinder binder;

    public ServiceManagerDeathRecipient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void binderDied() {
        binder.unlinkToDeath(this, 0);
        synchronized (PTServiceManager.INSTANCE.getClass()) {
            PTServiceManager.serviceManager = null;
            PTServiceManager.sServiceManagerProxy = null;
        }
        for (kotlin.jvm.functions.Function0<UnitValue> listener : new java.util.ArrayList<>(PTServiceManager.listeners)) {
            listener.invoke();
        }
    }
}
