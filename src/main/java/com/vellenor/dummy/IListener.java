package com.vellenor.dummy;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The main process's call service: the Bundle names the handler and method of the call.
 */
public interface IListener extends IInterface {
    Bundle dispatch(Bundle bundle) throws RemoteException;
}
