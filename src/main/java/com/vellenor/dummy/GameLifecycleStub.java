package com.vellenor.dummy;

import android.os.Binder;
import android.os.IBinder;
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
}
