package com.vellenor;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IKeepAliveCallback: told when the keep-alive token it was registered on is released.
 */
public interface KeepAliveCallback extends IInterface {
    void onKeepAlive() throws RemoteException;
}
