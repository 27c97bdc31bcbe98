package com.vellenor;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * "com.vellenor.ipc.event.ILogEventManager": posts SDK events to the main process.
 */
public interface EventService extends IInterface {
    void onEvent(String eventName, Bundle data) throws RemoteException;

    void onEventAsync(String eventName, Bundle data) throws RemoteException;
}
