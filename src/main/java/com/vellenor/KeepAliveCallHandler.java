package com.vellenor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * "KEEP_ALIVE" in the server: the caller's keep-alive token comes as "call_listener", and the
 * server holds it under the method name as key until the token is released.
 */
public final class KeepAliveCallHandler implements AbHandler {
    public static final KeepAliveCallHandler instance = new KeepAliveCallHandler();

    @Override
    public Bundle handle(String method, Bundle extras) {
        IBinder binder = extras != null ? extras.getBinder("call_listener") : null;
        ILogEventListener keepAlive = KeepAliveStub.asInterface(binder);
        if (keepAlive == null) {
            return null;
        }
        ClearTargetAction clear = new ClearTargetAction(keepAlive);
        ProviderChannel.instance.bindings.add(keepAlive);
        try {
            // Releasing the token calls onKeepAlive, which drops the binding again; so does the
            // death of the token's process.
            binder.linkToDeath(clear::invoke, 0);
            keepAlive.registerListener(method, new KeepAliveCallbackStub(keepAlive));
        } catch (RemoteException e) {
            clear.invoke();
        }
        return null;
    }
}
