package com.vellenor.dummy;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The server's record of a connected game process: its pid, process name, the game it runs and
 * the channel to its IGameService.
 */
public final class PackageClient {
    public final int pid;
    public final String processName;
    public final String packageName;
    public final Channel proxy;

    public PackageClient(int pid, String processName, String packageName, IBundleService service) {
        this.pid = pid;
        this.processName = processName;
        this.packageName = packageName;
        this.proxy = new Channel(service);
    }

    public PluginInfo toPluginInfo() {
        return new PluginInfo(pid, processName, packageName);
    }

    /** Calls a handler of the game process's bus through its IGameService. */
    public static final class Channel {
        public final IBundleService service;

        Channel(IBundleService service) {
            this.service = service;
        }

        public Bundle send(String handlerName, String methodName, Bundle bundle) throws RemoteException {
            Bundle msg = bundle != null ? new Bundle(bundle) : new Bundle();
            msg.putString("call_handler_name", handlerName);
            msg.putString("call_method_name", methodName);
            return service.exchangeBundle(msg);
        }
    }
}
