package com.vellenor;

import java.lang.reflect.Method;

/**
 * Caches the wifi service's connection info and enabled state for three seconds.
 */
public final class WifiCache implements IpcResultCache {
    public final long cacheTimeoutMs = 3000;
    public volatile CacheEntry connectionInfoCache = new CacheEntry(null, false, 0L, 7);
    public volatile CacheEntry enabledStateCache = new CacheEntry(null, false, 0L, 7);

    @Override
    public CacheEntry invoke(Method method, Object[] args) {
        switch (method.getName()) {
            case "getConnectionInfo":
                return connectionInfoCache.isFresh(cacheTimeoutMs) ? connectionInfoCache : null;
            case "getWifiEnabledState":
                return enabledStateCache.isFresh(cacheTimeoutMs) ? enabledStateCache : null;
            default:
                return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
        }
    }

    @Override
    public void invokeVoid(Method method, Object[] args, Object result) {
        switch (method.getName()) {
            case "getConnectionInfo":
                connectionInfoCache.update(result);
                return;
            case "getWifiEnabledState":
                enabledStateCache.update(result);
                return;
            default:
                return;
        }
    }
}
