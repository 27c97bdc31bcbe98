package com.vellenor.dummy;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The server's "content" service: a game's changes go to the registry, which batches them per
 * observer and delivers them.
 */
public final class ContentObserverStub extends Binder implements IPTContentService {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IPTContentService";
    static final int TRANSACTION_notifyChange = 1;
    public final ContentObserverRegistry registry = new ContentObserverRegistry();

    public ContentObserverStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPTContentService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IPTContentService) {
            return (IPTContentService) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void notifyChange(Uri[] uris, IContentObserver observer, boolean observerWantsSelfNotifications, int userId, int flags, int targetSdkVersion, String callingPackage) {
        if (observer == null || uris == null || uris.length == 0) {
            return;
        }
        registry.notifyChangeUris(observer, observerWantsSelfNotifications, uris, flags, userId);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_notifyChange) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Uri[] uris = data.createTypedArray(Uri.CREATOR);
        IContentObserver observer = IContentObserver.Stub.asInterface(data.readStrongBinder());
        boolean self = data.readInt() != 0;
        notifyChange(uris, observer, self, data.readInt(), data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
    }

    static final class Proxy implements IPTContentService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void notifyChange(Uri[] uris, IContentObserver observer, boolean observerWantsSelfNotifications, int userId, int flags, int targetSdkVersion, String callingPackage) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeTypedArray(uris, 0);
                data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                data.writeInt(observerWantsSelfNotifications ? 1 : 0);
                data.writeInt(userId);
                data.writeInt(flags);
                data.writeInt(targetSdkVersion);
                data.writeString(callingPackage);
                remote.transact(TRANSACTION_notifyChange, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
