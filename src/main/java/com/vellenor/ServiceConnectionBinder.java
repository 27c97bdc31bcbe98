package com.vellenor;

import android.os.Bundle;
import android.os.IBinder;

/**
 * The command of a bound service: the caller's IServiceConnection binder, in a Bundle under
 * "command_binder".
 */
public final class ServiceConnectionBinder {
    public final IBinder connection;

    public ServiceConnectionBinder(IBinder connection) {
        this.connection = connection;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBinder("command_binder", connection);
        return bundle;
    }
}
