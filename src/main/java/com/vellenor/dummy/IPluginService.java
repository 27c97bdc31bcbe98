/*
 * Binder interface that lists PluginInfo entries for a package name and stops a package.
 */
package com.vellenor.dummy;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPluginService extends IInterface {
    List<PluginInfo> queryPackages(String packageName) throws RemoteException;

    void stopPackage(String packageName) throws RemoteException;
}
