package com.vellenor.dummy;

import android.database.IContentObserver;

import java.util.Objects;

/**
 * Which delivery a batch of changed URIs waits for: the observer (by its binder), the
 * self-change flag, the flags and the user.
 */
public final class ObserverKey {
    public final IContentObserver observer;
    public final boolean selfChange;
    public final int flags;
    public final int userId;

    public ObserverKey(IContentObserver observer, boolean selfChange, int flags, int userId) {
        this.observer = observer;
        this.selfChange = selfChange;
        this.flags = flags;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ObserverKey)) {
            return false;
        }
        ObserverKey key = (ObserverKey) other;
        return observer.asBinder() == key.observer.asBinder() && selfChange == key.selfChange && flags == key.flags && userId == key.userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(observer.asBinder(), selfChange, flags, userId);
    }
}
