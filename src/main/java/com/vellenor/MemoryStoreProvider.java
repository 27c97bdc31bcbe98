package com.vellenor;

import com.vellenor.dummy.MemoryStoreManagerStub;

/**
 * Client of the server's "memory_store" service (IPluginService).
 */
public final class MemoryStoreProvider extends GameRuntimeHolder {
    public static final MemoryStoreProvider INSTANCE = new MemoryStoreProvider();

    @Override
    public Object getRemoteService() {
        return MemoryStoreManagerStub.asInterface(PTServiceManager.INSTANCE.getService("memory_store"));
    }

    public Object getService() {
        return getRemote();
    }
}
