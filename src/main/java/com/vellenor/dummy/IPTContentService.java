package com.vellenor.dummy;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * "com.vellenor.dummy.IPTContentService": the server's "content" service, which delivers a game's
 * content changes to its observers.
 */
public interface IPTContentService extends IInterface {
    void notifyChange(Uri[] uris, IContentObserver observer, boolean observerWantsSelfNotifications, int userId, int flags, int targetSdkVersion, String callingPackage) throws RemoteException;
}
