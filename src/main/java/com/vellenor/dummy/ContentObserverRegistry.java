/*
 * Batches content-change notifications per observer key. The first notification for a key stores a
 * URI list and posts one ObserverTask to the main thread. Later ones for an equal key append to
 * that list until the task runs. ObserverTask removes the key under the same lock.
 */
package com.vellenor.dummy;

import android.database.IContentObserver;
import android.net.Uri;
import android.util.ArrayMap;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentObserverRegistry {
    public final ArrayMap<ObserverKey, List<Uri>> urisByKey;

    public ContentObserverRegistry() {
        this.urisByKey = new ArrayMap<>();
    }

    public final void notifyChange(IContentObserver observer, int observerId, boolean selfChange, Uri uri, int flags, int userId) {
        notifyChangeUris(observer, selfChange, new Uri[]{uri}, flags, userId);
    }

    public final void notifyChangeUris(IContentObserver observer, boolean selfChange, Uri[] uris, int flags, int userId) {
        ObserverKey key = new ObserverKey(observer, selfChange, flags, userId);
        synchronized (urisByKey) {
            List<Uri> pending = urisByKey.get(key);
            if (pending != null) {
                // A delivery for this key is already posted; it takes these URIs too.
                Collections.addAll(pending, uris);
                return;
            }
            pending = new ArrayList<>();
            Collections.addAll(pending, uris);
            urisByKey.put(key, pending);
            DELIVERY.post(new ObserverTask(this, key, pending));
        }
    }

    /**
     * Deliveries run on the main looper, so observers are called after notifyChangeUris returns
     * and on the main thread, not on the notifier's thread.
     */
    private static final Handler DELIVERY = new Handler(Looper.getMainLooper());
}
