package com.vellenor.dummy;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of "com.vellenor.dummy.IGameService": transaction 1 sends a Bundle and reads the
 * answer, as GameServiceStub writes it.
 */
public final class BundleServiceProxy implements IBundleService {
    private final IBinder remote;

    public BundleServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public Bundle exchangeBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vellenor.dummy.IGameService");
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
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
