/*
 * Singleton PluginCallBridge with no call logic of its own: each method fetches a channel from
 * IpcClient.INSTANCE on every call and forwards its arguments unchanged. callRemoteWithListener
 * uses the listener channel, and every other method uses the default channel.
 */
package com.vellenor;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public final class ProviderAuthorityHolder implements PluginCallBridge {
    public static final ProviderAuthorityHolder INSTANCE = new ProviderAuthorityHolder();

    public static PluginCallBridge delegate;

    public ProviderAuthorityHolder() {
    }

    @Override
    public Bundle callRemote(String uri, Context context, String method, String arg, Bundle extras) throws RemoteException {
        return IpcClient.INSTANCE.getChannel().callRemote(uri, context, method, arg, extras);
    }

    @Override
    public Bundle callLocal(Context context, String method, String arg, Bundle extras) {
        return IpcClient.INSTANCE.getChannel().callLocal(context, method, arg, extras);
    }

    @Override
    public Bundle callRemoteWithListener(String uri, Context context, String method, String arg, Bundle extras, ILogEventListener remoteAndListListener) {
        return IpcClient.INSTANCE.getListenerChannel().callRemoteWithListener(uri, context, method, arg, extras, remoteAndListListener);
    }

    @Override
    public Bundle callProvider(Context context, String uri, String method, Bundle extras) {
        return IpcClient.INSTANCE.getChannel().callProvider(context, uri, method, extras);
    }

    @Override
    public ComponentType getSession() {
        // The session is read from the channel at call time and is not cached here.
        return IpcClient.INSTANCE.getChannel().getSession();
    }
}
