package com.vellenor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the package manager's answers that do not change while the process runs: the system's
 * features, by name and version, and its safe mode.
 */
public final class PackageCache implements IpcResultCache {
    public final ConcurrentHashMap<String, Object> featureResults = new ConcurrentHashMap<>();
    public volatile Object safeMode;

    @Override
    public CacheEntry invoke(Method method, Object[] args) {
        switch (method.getName()) {
            case "hasSystemFeature": {
                Object result = featureResults.get(Arrays.toString(args));
                return result != null ? new CacheEntry(result, true, 0L, 4) : null;
            }
            case "isSafeMode":
                return safeMode != null ? new CacheEntry(safeMode, true, 0L, 4) : null;
            default:
                return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
        }
    }

    @Override
    public void invokeVoid(Method method, Object[] args, Object result) {
        if (result == null) {
            return;
        }
        switch (method.getName()) {
            case "hasSystemFeature":
                featureResults.put(Arrays.toString(args), result);
                return;
            case "isSafeMode":
                safeMode = result;
                return;
            default:
                return;
        }
    }
}
