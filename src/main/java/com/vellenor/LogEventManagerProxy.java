package com.vellenor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ILogEventManager: transaction 1 is the one-way event, 2 the synchronous one.
 */
public final class LogEventManagerProxy implements EventService {
    public final IBinder remote;

    public LogEventManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onEvent(String eventName, Bundle data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            write(parcel, eventName, data);
            remote.transact(2, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onEventAsync(String eventName, Bundle data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            write(parcel, eventName, data);
            remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    private static void write(Parcel parcel, String eventName, Bundle data) {
        parcel.writeInterfaceToken("com.vellenor.ipc.event.ILogEventManager");
        parcel.writeString(eventName);
        if (data != null) {
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
