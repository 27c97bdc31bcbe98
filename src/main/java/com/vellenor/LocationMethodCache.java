package com.vellenor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the location service's provider list for good and whether a provider is enabled for three
 * seconds.
 */
public final class LocationMethodCache implements IpcResultCache {
    public final long cacheTimeoutMs = 3000;
    public volatile Object allProviders;
    public final ConcurrentHashMap<String, CacheEntry> providerEnabled = new ConcurrentHashMap<>();

    @Override
    public CacheEntry invoke(Method method, Object[] args) {
        switch (method.getName()) {
            case "getAllProviders":
                return allProviders != null ? new CacheEntry(allProviders, true, 0L, 4) : null;
            case "isProviderEnabledForUser": {
                CacheEntry enabled = providerEnabled.get(Arrays.toString(args));
                return enabled != null && enabled.isFresh(cacheTimeoutMs) ? enabled : null;
            }
            default:
                return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
        }
    }

    @Override
    public void invokeVoid(Method method, Object[] args, Object result) {
        switch (method.getName()) {
            case "getAllProviders":
                allProviders = result;
                return;
            case "isProviderEnabledForUser": {
                CacheEntry enabled = new CacheEntry(null, false, 0L, 7);
                enabled.update(result);
                providerEnabled.put(Arrays.toString(args), enabled);
                return;
            }
            default:
                return;
        }
    }
}
