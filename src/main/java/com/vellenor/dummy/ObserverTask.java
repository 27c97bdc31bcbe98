/*
 * Delivers one batch of changed URIs to a content observer on the main thread, ending that batch
 * in ContentObserverRegistry first.
 */
package com.vellenor.dummy;

import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;

import java.util.List;

public final class ObserverTask implements Runnable {
    public final ContentObserverRegistry registry;
    public final ObserverKey key;
    public final List uris;

    public ObserverTask(ContentObserverRegistry registry, ObserverKey key, List uris) {
        this.registry = registry;
        this.key = key;
        this.uris = uris;
    }

    @Override
    public final void run() {
        Uri[] changed;
        // The key is removed and the list copied under the registry's lock, so a URI added
        // afterwards starts a new batch instead of being missed.
        synchronized (registry.urisByKey) {
            registry.urisByKey.remove(key);
            changed = (Uri[]) uris.toArray(new Uri[0]);
        }
        try {
            // From API 30 the observer gets all URIs in one call; before that, it gets one
            // onChange call per URI.
            if (Build.VERSION.SDK_INT >= 30) {
                key.observer.onChangeEtc(key.selfChange, changed, key.flags, key.userId);
            } else {
                for (Uri uri : changed) {
                    key.observer.onChange(key.selfChange, uri, key.userId);
                }
            }
        } catch (RemoteException ignored) {
            // The observer's process is gone; nothing is left to tell.
        }
    }
}
