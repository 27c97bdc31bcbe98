/*
 * Binder-side stub for one remote call that takes a single Bundle in and sends a single Bundle
 * back. onTransact unpacks the incoming parcel, hands the Bundle to exchangeBundle, and writes the
 * result into the reply. exchangeBundle dispatches to GameCallHandlers using the handler and
 * method names carried inside the Bundle. asInterface is the client-side counterpart: it returns
 * the locally attached stub when the binder is in-process, otherwise a BundleServiceProxy that
 * wraps the binder.
 */
package com.vellenor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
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
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean result = true;
        switch (code) {
            case FIRST_CALL_TRANSACTION:
                // Reads and checks the interface descriptor the caller wrote first; it must match
                // the descriptor passed to attachInterface in the constructor.
                data.enforceInterface("com.vellenor.dummy.IGameService");
                Bundle _requestBundle = null;
                // A leading int says whether a Bundle follows: 0 means the request is null, so
                // exchangeBundle receives null.
                if (data.readInt() != 0) {
                    _requestBundle = Bundle.CREATOR.createFromParcel(data);
                }
                Bundle _returnBundle = exchangeBundle(_requestBundle);
                reply.writeNoException();
                // Mirrors the request encoding after the no-exception header: 1 followed by the
                // Bundle, or just 0 for a null result.
                if (_returnBundle != null) {
                    reply.writeInt(1);
                    _returnBundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                break;
            case INTERFACE_TRANSACTION:
                reply.writeString("com.vellenor.dummy.IGameService");
                break;
            default:
                result = super.onTransact(code, data, reply, flags);
                break;
        }
        return result;
    }

    @Override
    public Bundle exchangeBundle(Bundle msg) {
        if (msg != null) {
            // Both the handler name and the method name travel inside the Bundle itself; without a
            // handler name the call yields null and nothing is dispatched.
            String handlerName = msg.getString("call_handler_name");
            if (handlerName != null) {
                return GameCallHandlers.INSTANCE.call(handlerName, msg.getString("call_method_name"), msg);
            }
        }
        return null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
