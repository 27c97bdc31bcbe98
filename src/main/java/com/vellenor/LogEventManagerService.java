package com.vellenor;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The receiving end of ILogEventManager transactions: the one-way event and the synchronous one.
 */
public abstract class LogEventManagerService extends LogEventManagerStub {
    public final void logEvent(String eventName, Bundle data) throws RemoteException {
        onEventAsync(eventName, data);
    }

    public final void logEventSync(String eventName, Bundle data) throws RemoteException {
        onEvent(eventName, data);
    }
}
