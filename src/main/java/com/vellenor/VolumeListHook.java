/*
 * Caches the storage volume list: invokeVoid stores each getVolumeList result, and invoke then
 * serves it with no expiry. Other methods get the NOT_IN_METHODS marker instead of null.
 */
package com.vellenor;

import android.os.storage.StorageVolume;

import java.lang.reflect.Method;

public final class VolumeListHook implements IpcResultCache {
    public volatile StorageVolume[] volumeList;

    @Override
    public CacheEntry invoke(Method method, Object[] args) {
        String name = method.getName();
        if (name == null || !name.equals("getVolumeList")) {
            return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
        }
        // Serve the cached volume list once a real call has filled it.
        return volumeList != null ? new CacheEntry(volumeList, false, 0L, 6) : null;
    }

    @Override
    public void invokeVoid(Method method, Object[] args, Object result) {
        String name = method.getName();
        if (name != null && name.equals("getVolumeList")) {
            // A null result clears the stored list, so the next call goes through again.
            volumeList = (StorageVolume[]) result;
        }
    }
}
