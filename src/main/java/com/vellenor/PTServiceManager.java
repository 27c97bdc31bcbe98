package com.vellenor;

import kotlin.jvm.functions.Function0;

import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that finds the host's service manager binder over IPC and caches both the
 * binder and its typed proxy in static fields.
 */
public final class PTServiceManager {
    public static final PTServiceManager INSTANCE = new PTServiceManager();
    /**
     * Callbacks added here are only stored by this class; nothing shown here runs them.
     */
    public static final List<Function0<UnitValue>> listeners = new ArrayList();
    public static volatile com.vellenor.dummy.IServiceManager sServiceManagerProxy;
    public static IBinder serviceManager;

    public final void addListener(Function0<UnitValue> function0) {
        listeners.add(function0);
    }

    /**
     * Returns null when the proxy cannot be obtained or the remote call fails, so callers must
     * handle a missing service.
     */
    public final IBinder getService(String serviceName) {
        IBinder service = null;
        try {
            com.vellenor.dummy.IServiceManager dumpStub = getServiceManagerProxy();
            if (dumpStub != null) {
                return dumpStub.getService(serviceName);
            }
            return service;
        } catch (RemoteException e2) {
            Logger.error("PTServiceManager", e2.getMessage(), e2);
            return null;
        }
    }

    /**
     * Double-checked lock on the class object, so concurrent first callers build only one proxy.
     */
    public final com.vellenor.dummy.IServiceManager getServiceManagerProxy() throws RemoteException {
        if (sServiceManagerProxy == null) {
            synchronized (INSTANCE.getClass()) {
                if (sServiceManagerProxy == null) {
                    sServiceManagerProxy = com.vellenor.dummy.ServiceManagerStub.asInterface(INSTANCE.getServiceManagerBinder());
                }
            }
        }
        return sServiceManagerProxy;
    }

    /**
     * Ends the current process; the throw after System.exit only satisfies the compiler, because
     * exit never returns.
     */
    public final void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    /**
     * The first call asks the host application for the binder through an IPC call; later calls
     * return the cached binder.
     */
    public final IBinder getServiceManagerBinder() throws RemoteException {
        if (serviceManager != null) {
            return serviceManager;
        }
        Application hostApplication = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
        Bundle bundle = IpcClient.INSTANCE.call(hostApplication, "PHANTOM_SERVICE_MANAGER", "METHOD_GET_SERVICE_MANAGER", null);
        // A null bundle means the host did not answer, which is treated as fatal rather than
        // retried.
        if (bundle == null) {
            throw new IllegalStateException("Ipc call server failed!");
        } else
            serviceManager = bundle.getBinder("KEY_SERVICE_MANAGER");
        IBinder iBinder = serviceManager;
        // Registers a death recipient on the binder so its death can be observed.
        iBinder.linkToDeath(new ServiceManagerDeathRecipient(iBinder), 0);
        return serviceManager;
    }
}
