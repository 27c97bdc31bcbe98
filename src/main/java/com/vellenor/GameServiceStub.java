package com.vellenor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vellenor.dummy.BundleServiceProxy;
import com.vellenor.dummy.IBundleService;

public final class GameServiceStub extends Binder implements IBundleService {

    public GameServiceStub() {
        attachInterface(this, "com.vellenor.dummy.IGameService");
    }

    /**
     * Cast an {@link IBinder} to {@link IBundleService}. Will create a new
     * {@link BundleServiceProxy} if the local interface
     * is not an instance of {@link IBundleService}.
     *
     * @param binder {@link IBinder} to cast
     * @return A {@link IBundleService}
     */
    public static IBundleService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder
                .queryLocalInterface("com.vellenor.dummy.IGameService");
        if (localInterface instanceof IBundleService) {
            return (IBundleService) localInterface;
        }
        return new BundleServiceProxy(binder);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
            throws RemoteException {
        boolean result = true;
        switch (i) {
            case 1:
                parcel.enforceInterface("com.vellenor.dummy.IGameService");
                Bundle _requestBundle = null;
                if (parcel.readInt() != 0) {
                    _requestBundle = Bundle.CREATOR.createFromParcel(parcel);
                }
                Bundle _returnBundle = exchangeBundle(_requestBundle);
                parcel2.writeNoException();
                if (_returnBundle != null) {
                    parcel2.writeInt(1);
                    _returnBundle.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
                break;
            case INTERFACE_TRANSACTION:
                parcel2.writeString("com.vellenor.dummy.IGameService");
                break;
            default:
                result = super.onTransact(i, parcel, parcel2, i2);
                break;
        }
        return result;
    }

    @Override
    public Bundle exchangeBundle(Bundle msg) {
        if (msg != null) {
            String handlerName = msg.getString("call_handler_name");
            if (handlerName != null) {
                return HookRegistry2.INSTANCE.call(handlerName, msg.getString("call_method_name"), msg);
            }
        }
        return null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
