package com.vellenor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote side of IKeepAlive: register (key, callback) is transaction 1, release is 2.
 */
public final class KeepAliveProxy implements ILogEventListener {
    public final IBinder remote;

    public KeepAliveProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public void registerListener(String key, KeepAliveCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vellenor.ipc.keepalive.IKeepAlive");
            data.writeString(key);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(1, data, null, 0);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void clearListeners() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vellenor.ipc.keepalive.IKeepAlive");
            remote.transact(2, data, null, 0);
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
