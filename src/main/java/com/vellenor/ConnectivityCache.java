package com.vellenor;

import java.lang.reflect.Method;

/**
 * Caches the connectivity service's active network and its info for three seconds.
 */
public final class ConnectivityCache implements IpcResultCache {
    public final long cacheTimeoutMs = 3000;
    public volatile CacheEntry activeNetworkCache = new CacheEntry(null, false, 0L, 7);
    public volatile CacheEntry activeNetworkInfoCache = new CacheEntry(null, false, 0L, 7);

    @Override
    public CacheEntry invoke(Method method, Object[] args) {
        switch (method.getName()) {
            case "getActiveNetwork":
                return activeNetworkCache.isFresh(cacheTimeoutMs) ? activeNetworkCache : null;
            case "getActiveNetworkInfo":
                return activeNetworkInfoCache.isFresh(cacheTimeoutMs) ? activeNetworkInfoCache : null;
            default:
                return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
        }
    }

    @Override
    public void invokeVoid(Method method, Object[] args, Object result) {
        switch (method.getName()) {
            case "getActiveNetwork":
                activeNetworkCache.update(result);
                return;
            case "getActiveNetworkInfo":
                activeNetworkInfoCache.update(result);
                return;
            default:
                return;
        }
    }
}
