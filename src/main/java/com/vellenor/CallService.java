package com.vellenor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A process's entry for the service channel: its binder hands each call to the process's
 * dispatcher.
 */
public abstract class CallService extends Service {
    private final IBinder binder;

    protected CallService(String descriptor, CallHandler dispatcher) {
        this.binder = new CallBinder(descriptor, dispatcher);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
