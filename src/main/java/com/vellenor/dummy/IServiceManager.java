package com.vellenor.dummy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * "com.vellenor.dummy.IServiceManager": the SDK's own service manager in the server process.
 */
public interface IServiceManager extends IInterface {
    IBinder getService(String name) throws RemoteException;
}
