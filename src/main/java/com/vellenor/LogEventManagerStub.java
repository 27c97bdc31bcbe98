package com.vellenor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side binder for the log event interface; it assumes the concrete subclass is
 * LogEventManagerService, because transactions are cast to it.
 */
public abstract class LogEventManagerStub extends Binder implements EventService {
    public LogEventManagerStub() {
        attachInterface(this, "com.vellenor.ipc.event.ILogEventManager");
    }

    /**
     * Returns the local object directly when caller and service share a process; otherwise it
     * wraps the binder in a proxy. A null binder gives null.
     */
    public static EventService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.vellenor.ipc.event.ILogEventManager");
        return (local == null || !(local instanceof EventService))
                ? new LogEventManagerProxy(binder)
                : (EventService) local;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle eventData = null;
        // Code 1 is logEvent, code 2 is logEventSync, which writes a reply; INTERFACE_TRANSACTION
        // is the binder interface-descriptor query.
        if (code != 1) {
            if (code == 2) {
                data.enforceInterface("com.vellenor.ipc.event.ILogEventManager");
                String eventName = data.readString();
                // A nonzero int flag means a Bundle follows in the parcel; zero means a null
                // bundle.
                if (data.readInt() != 0) {
                    eventData = Bundle.CREATOR.createFromParcel(data);
                }
                ((LogEventManagerService) this).logEventSync(eventName, eventData);
                reply.writeNoException();
                return true;
            }
            if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.vellenor.ipc.event.ILogEventManager");
            return true;
        }
        // Transaction 1 is one-way: no reply is written.
        data.enforceInterface("com.vellenor.ipc.event.ILogEventManager");
        String eventName = data.readString();
        if (data.readInt() != 0) {
            eventData = Bundle.CREATOR.createFromParcel(data);
        }
        ((LogEventManagerService) this).logEvent(eventName, eventData);
        return true;
    }
}
