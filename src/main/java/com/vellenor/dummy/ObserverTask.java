package com.vellenor.dummy;

import com.netease.nis.sdkwrapper.Utils;

import java.util.List;

/**
 * Runnable that hands a captured key and URI list to the registry, so delivery can run later on
 * another thread.
 */
public final class ObserverTask implements Runnable {
    public final ContentObserverRegistry registry;
    public final ObserverKey key;
    public final List uris;

    public ObserverTask(ContentObserverRegistry contentObserverRegistry, ObserverKey observerKey, List list) {
        this.registry = contentObserverRegistry;
        this.key = observerKey;
        this.uris = list;
    }

    @Override
    public final void run() {
        Utils.rL(new Object[]{this, 756, 1699501567924L});
    }
}
