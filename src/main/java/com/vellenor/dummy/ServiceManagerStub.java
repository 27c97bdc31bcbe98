package com.vellenor.dummy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub of IServiceManager: transaction 1 reads a name and answers the service's binder.
 */
public abstract class ServiceManagerStub extends Binder implements IServiceManager {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IServiceManager";
    static final int TRANSACTION_getService = 1;

    public ServiceManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IServiceManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IServiceManager) {
            return (IServiceManager) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_getService) {
            data.enforceInterface(DESCRIPTOR);
            IBinder service = getService(data.readString());
            reply.writeNoException();
            reply.writeStrongBinder(service);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    static final class Proxy implements IServiceManager {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder getService(String name) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(name);
                remote.transact(TRANSACTION_getService, data, reply, 0);
                reply.readException();
                return reply.readStrongBinder();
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
}
