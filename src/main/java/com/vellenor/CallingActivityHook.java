package com.vellenor;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * getCallingActivity from a game: the game activity that started the token's activity, from the
 * server's records.
 */
public final class CallingActivityHook extends ProxyHandlerBase implements HookHandler {
    public static final CallingActivityHook INSTANCE = new CallingActivityHook();

    public CallingActivityHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object[] values = (Object[]) args;
        IBinder token = values != null && values.length > 0 ? (IBinder) values[0] : null;
        try {
            return token != null ? ActivityManagerProxy.INSTANCE.get().getCallingActivity(token) : null;
        } catch (RemoteException e) {
            Logger.logPtException(e);
            return null;
        }
    }
}
