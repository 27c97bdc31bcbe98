package com.vellenor;

import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Stops the game's services in the game process: the server forgets a stopped service, and its
 * record is marked stopped on the main thread.
 */
public final class ServiceController {
    public static final ServiceController INSTANCE = new ServiceController();
    public final ServiceStore serviceStore = new ServiceStore();

    /** Kept services are only logged; a stopped one is told to the server. */
    public void stopService(String reason, ServiceRecord record, ServiceInfo info, boolean stop, boolean onMain, boolean force) {
        Logger.log("PTServiceController", "stopService " + info.name + " " + reason + " stop=" + stop + " force=" + force, null, 4);
        if (!stop) {
            return;
        }
        try {
            ActivityManagerProxy.INSTANCE.get().serviceStopped(info, false);
        } catch (RemoteException e) {
            Logger.logPtException(e);
        }
        if (record == null) {
            return;
        }
        if (onMain) {
            serviceStore.stopRecord(record, reason, force);
        } else {
            new Handler(Looper.getMainLooper()).post(new DeferredDispatch(this, record, reason, force));
        }
    }

    /** The records of the game's services in this process. */
    public static final class ServiceStore {
        public void stopRecord(ServiceRecord record, String reason, boolean force) {
            record.stopped = true;
            record.updateLastActiveTime();
            Logger.log("PTServiceController", "stopRecord " + record.componentName + " " + reason, null, 4);
        }
    }
}
