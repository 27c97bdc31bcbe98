package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A proxied call's arguments: whether one names the game's package (the argument a transformer
 * rewrites) and whether one is the binder of a client that has died.
 */
public final class ProxyArgs {
    public final Object[] values;

    public ProxyArgs(Object[] values) {
        this.values = values;
    }

    /** No argument names the game: the call goes to the service unchanged. */
    public boolean shouldCallDirectly() {
        String game = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        for (Object value : values) {
            if (value instanceof String && value.equals(game)) {
                return false;
            }
        }
        return true;
    }

    /** A callback of a dead client: the call would only leave a dead binder with the service. */
    public boolean shouldSkip() {
        for (Object value : values) {
            IBinder binder = value instanceof IInterface ? ((IInterface) value).asBinder() : value instanceof IBinder ? (IBinder) value : null;
            if (binder != null && !binder.isBinderAlive()) {
                return true;
            }
        }
        return false;
    }
}
