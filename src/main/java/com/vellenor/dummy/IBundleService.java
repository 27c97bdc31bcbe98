package com.vellenor.dummy;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * "com.vellenor.dummy.IGameService": a game process's service, one Bundle in and one out.
 */
public interface IBundleService extends IInterface {
    Bundle exchangeBundle(Bundle bundle) throws RemoteException;
}
