package com.vellenor.dummy;

import android.database.IContentObserver;
import android.net.Uri;
import android.util.ArrayMap;

import com.netease.nis.sdkwrapper.Utils;

import java.util.List;

/**
 * Keeps pending URIs per observer key in an ArrayMap, which is not thread-safe, so access must be
 * serialised.
 */
public final class ContentObserverRegistry {
    public final ArrayMap<ObserverKey, List<Uri>> urisByKey;

    public ContentObserverRegistry() {
        this.urisByKey = new ArrayMap<>();
    }

    public final void notifyChange(IContentObserver observer, int observerId, boolean selfChange, Uri uri, int flags, int userId) {
        Utils.rL(new Object[]{this, observer, Integer.valueOf(observerId), Boolean.valueOf(selfChange), uri, Integer.valueOf(flags), Integer.valueOf(userId), 800, 1699501567968L});
    }

    /**
     * Batch form of notifyChange; it takes no observerId.
     */
    public final void notifyChangeUris(IContentObserver observer, boolean selfChange, Uri[] uris, int flags, int userId) {
        Utils.rL(new Object[]{this, observer, Boolean.valueOf(selfChange), uris, Integer.valueOf(flags), Integer.valueOf(userId), 801, 1699501567969L});
    }
}
