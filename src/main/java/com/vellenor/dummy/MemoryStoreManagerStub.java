package com.vellenor.dummy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vellenor.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's "memory_store" service: lists and stops the game processes of a package. It hears
 * from the process registry when a process leaves.
 */
public final class MemoryStoreManagerStub extends Binder implements IPluginService, GameProcessRegistry.Listener {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IMemoryStoreService";
    static final int TRANSACTION_queryPackages = 1;
    static final int TRANSACTION_stopPackage = 2;
    public final ActivityManagerImpl ami;

    public MemoryStoreManagerStub(ActivityManagerImpl ami) {
        this.ami = ami;
        attachInterface(this, DESCRIPTOR);
    }

    public static IPluginService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IPluginService) {
            return (IPluginService) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public List<PluginInfo> queryPackages(String packageName) {
        List<PluginInfo> result = new ArrayList<>();
        for (PackageClient client : ami.processRegistry.getEntries(packageName)) {
            result.add(client.toPluginInfo());
        }
        return result;
    }

    @Override
    public void stopPackage(String packageName) {
        for (PackageClient client : ami.processRegistry.getEntries(packageName)) {
            android.os.Process.killProcess(client.pid);
            ami.processRegistry.removeEntry(client.pid);
        }
    }

    @Override
    public void onClientRemoved(PackageClient client) {
        Logger.log("MemoryStore", "process left: " + client.processName + " " + client.packageName + " " + client.pid);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_queryPackages: {
                data.enforceInterface(DESCRIPTOR);
                List<PluginInfo> result = queryPackages(data.readString());
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case TRANSACTION_stopPackage:
                data.enforceInterface(DESCRIPTOR);
                stopPackage(data.readString());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    static final class Proxy implements IPluginService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public List<PluginInfo> queryPackages(String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                remote.transact(TRANSACTION_queryPackages, data, reply, 0);
                reply.readException();
                return reply.createTypedArrayList(PluginInfo.CREATOR);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void stopPackage(String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                remote.transact(TRANSACTION_stopPackage, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
