package com.vellenor;

import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.Method;

/**
 * finishActivityAffinity from a game: the server forgets the token's activity, then the device
 * finishes the stubs.
 */
public final class BinderKeepAliveHandler extends ProxyHandlerBase implements HookHandler {
    public static final BinderKeepAliveHandler instance = new BinderKeepAliveHandler();

    public BinderKeepAliveHandler() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object[] values = (Object[]) args;
        IBinder token = values != null && values.length > 0 ? (IBinder) values[0] : null;
        if (token != null) {
            try {
                ActivityManagerProxy.INSTANCE.get().finishActivity(token);
            } catch (RemoteException e) {
                Logger.logPtException(e);
            }
        }
        return ((TriFunction) original).apply(proxy, (Method) method, values);
    }
}
