package com.vellenor.dummy;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * "com.vellenor.dummy.IGameLifecycle": the events of a game's life, by package name.
 */
public interface IGameLifecycle extends IInterface {
    void onLaunch(String packageName) throws RemoteException;

    void onEnterForeground(String packageName) throws RemoteException;

    void onEnterBackground(String packageName) throws RemoteException;

    void onExit(String packageName) throws RemoteException;
}
