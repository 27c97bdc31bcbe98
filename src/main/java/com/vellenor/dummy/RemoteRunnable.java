package com.vellenor.dummy;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * "com.vellenor.dummy.IBroadcastStub": a task another process runs here (BroadcastStub is its Stub).
 */
public interface RemoteRunnable extends IInterface {
    void run() throws RemoteException;
}
