package com.vellenor;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface for registering event callbacks by name and clearing them all.
 */
public interface ILogEventListener extends IInterface {
    void registerListener(String eventName, KeepAliveCallback logEventCall) throws RemoteException;

    void clearListeners() throws RemoteException;
}
