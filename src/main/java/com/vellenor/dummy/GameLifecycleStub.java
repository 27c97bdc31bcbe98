package com.vellenor.dummy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of "com.vellenor.dummy.IGameLifecycle": transactions 1 to 4 (launch, foreground,
 * background, exit) each carry the game's package name.
 */
public abstract class GameLifecycleStub extends Binder implements IGameLifecycle {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IGameLifecycle";

    public GameLifecycleStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IGameLifecycle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IGameLifecycle ? (IGameLifecycle) local : new Proxy(binder);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 3) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        switch (code - FIRST_CALL_TRANSACTION) {
            case 0:
                onLaunch(packageName);
                break;
            case 1:
                onEnterForeground(packageName);
                break;
            case 2:
                onEnterBackground(packageName);
                break;
            default:
                onExit(packageName);
                break;
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }

    /** The sending side: one one-way transaction per event, in the stub's order. */
    static final class Proxy implements IGameLifecycle {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        private void send(int event, String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                remote.transact(FIRST_CALL_TRANSACTION + event, data, null, FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }

        @Override
        public void onLaunch(String packageName) throws RemoteException {
            send(0, packageName);
        }

        @Override
        public void onEnterForeground(String packageName) throws RemoteException {
            send(1, packageName);
        }

        @Override
        public void onEnterBackground(String packageName) throws RemoteException {
            send(2, packageName);
        }

        @Override
        public void onExit(String packageName) throws RemoteException {
            send(3, packageName);
        }
    }
}
