package com.vellenor.dummy;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The server's "package" service: answers PackageManagerProxy's transactions about the installed
 * games from the install store.
 */
public final class PackageManagerImpl extends Binder {
    public final ActivityManagerImpl ami;

    public PackageManagerImpl(ActivityManagerImpl ami) {
        this.ami = ami;
        // The store adds its watchdog monitor when loaded: load it before the server's watchdog starts.
        InstallManager.instance.getStore();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case PackageManagerProxy.GET_APPLICATION_INFO:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                String name = data.readString();
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, name == null ? null : InstallManager.instance.getStore().getApplicationInfo(name, data.readLong()));
                return true;
            case PackageManagerProxy.GET_PACKAGE_INFO:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                String packageName = data.readString();
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, InstallManager.instance.getStore().getPackageInfo(packageName, data.readLong()));
                return true;
            case PackageManagerProxy.IS_PACKAGE_AVAILABLE:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                boolean available = InstallManager.instance.isInstalled(data.readString());
                reply.writeNoException();
                reply.writeInt(available ? 1 : 0);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
