package com.vellenor.dummy;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The server process's call service: the Bundle names the handler and method of the call.
 */
public interface IServerService extends IInterface {
    Bundle callService(Bundle bundle) throws RemoteException;
}
