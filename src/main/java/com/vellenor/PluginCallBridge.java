package com.vellenor;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * A channel for IPC calls (handler name, method name, Bundle): to the server (callLocal), to the
 * main process (callProvider), or to a named component of a game (callRemote).
 */
public interface PluginCallBridge {
    Bundle callRemote(String target, Context context, String handlerName, String methodName, Bundle extras) throws RemoteException;

    Bundle callLocal(Context context, String handlerName, String methodName, Bundle extras);

    Bundle callRemoteWithListener(String target, Context context, String handlerName, String methodName, Bundle extras, ILogEventListener listener);

    Bundle callProvider(Context context, String handlerName, String methodName, Bundle extras);

    ComponentType getSession();
}
