package com.vellenor;

import android.content.Context;
import android.os.Bundle;

/**
 * The process's IPC client: calls the server's HookCallback (call) or the main process's
 * CallDispatcher (dispatch) over its channel.
 */
public final class IpcClient {
    public static final IpcClient INSTANCE = new IpcClient();

    /** The channel calls go over: the IPC providers, or the SDK's bound call services. */
    public volatile ComponentType session = ComponentType.TYPE_CONTENT_PROVIDER;
    private final ServiceCallRouter serviceChannel = new ServiceCallRouter();

    public PluginCallBridge getChannel() {
        return session == ComponentType.TYPE_SERVICE ? serviceChannel : ProviderChannel.instance;
    }

    /**
     * Only the provider channel keeps listeners bound.
     */
    public PluginCallBridge getListenerChannel() {
        return ProviderChannel.instance;
    }

    public Bundle call(Context context, String handlerName, String methodName, Bundle extras) {
        return getChannel().callLocal(context, handlerName, methodName, extras);
    }

    public Bundle dispatch(Context context, String handlerName, String methodName, Bundle extras) {
        return getChannel().callProvider(context, handlerName, methodName, extras);
    }
}
