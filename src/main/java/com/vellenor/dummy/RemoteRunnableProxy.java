package com.vellenor.dummy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client of "com.vellenor.dummy.IBroadcastStub": transaction 1 runs the task, as BroadcastStub reads it.
 */
public final class RemoteRunnableProxy implements RemoteRunnable {
    private final IBinder remote;

    public RemoteRunnableProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public void run() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vellenor.dummy.IBroadcastStub");
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
