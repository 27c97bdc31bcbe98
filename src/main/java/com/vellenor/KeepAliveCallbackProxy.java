package com.vellenor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote side of IKeepAliveCallback: onKeepAlive is transaction 1.
 */
public final class KeepAliveCallbackProxy implements KeepAliveCallback {
    public final IBinder remote;

    public KeepAliveCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public void onKeepAlive() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vellenor.ipc.keepalive.IKeepAliveCallback");
            remote.transact(1, data, null, 0);
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
