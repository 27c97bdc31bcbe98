package com.vellenor;

import android.os.RemoteException;

/**
 * A token passed with a game's startService/bindService. Whoever takes it registers a callback
 * through IKeepAlive and holds the token until the game releases it.
 */
public final class KeepAliveToken {
    public String key;
    public KeepAliveCallback callback;
    public boolean bound;
    public boolean released;
    public final KeepAliveStub token = new KeepAliveStub(this);

    /**
     * Tells the holder registered on this token to let it go, then clears the token.
     */
    public void release() {
        KeepAliveCallback holder = callback;
        if (bound && holder != null) {
            try {
                holder.onKeepAlive();
            } catch (RemoteException e) {
                // The holder's process is gone, and with it what it held.
                Logger.debug("KeepAliveToken", key + " holder died", e, 0);
            }
        }
        token.clearListeners();
    }
}
