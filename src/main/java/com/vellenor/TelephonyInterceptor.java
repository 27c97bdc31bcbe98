/*
 * Serves as an IpcResultCache for telephony calls: invoke returns a stored CacheEntry for a call,
 * null when nothing usable is stored, or a NOT_IN_METHODS entry for methods it does not handle,
 * and invokeVoid takes a call's result and stores it. Both methods share the fields below, so a
 * method name must appear in both switches to be cached.
 */
package com.vellenor;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches telephony results. Identifiers are kept until the next real result, a slot's under its
 * slot, while cell info, cell location and network type are reused only within three seconds.
 */
public final class TelephonyInterceptor implements IpcResultCache {
    /**
     * Freshness window in milliseconds, passed to CacheEntry.isFresh for the time-limited entries.
     */
    public final long cacheTimeoutMs = 3000;

    public volatile String deviceId;
    public final Map<Object, String> imeiForSlot = Collections.synchronizedMap(new HashMap<>());
    /**
     * Time-limited entries start empty and are changed in place through update.
     */
    public volatile CacheEntry allCellInfoCache = new CacheEntry(null, false, 0, 7);
    public volatile CacheEntry cellLocationCache = new CacheEntry(null, false, 0, 7);
    public final Map<Object, String> meidForSlot = Collections.synchronizedMap(new HashMap<>());
    public volatile CacheEntry networkTypeCache = new CacheEntry(null, false, 0, 7);

    @Override
    public CacheEntry invoke(Method method, Object[] args) {
        String name = method.getName();

        if (name != null) {
            switch (name) {
                case "getAllCellInfo":
                    return allCellInfoCache.isFresh(cacheTimeoutMs) ? allCellInfoCache : null;
                case "getDeviceId":
                    // Identifier entries are built anew on each call around the stored string,
                    // with no time check.
                    return deviceId != null ? new CacheEntry(deviceId, false, 0L, 6) : null;
                case "getCellLocation":
                    return cellLocationCache.isFresh(cacheTimeoutMs) ? cellLocationCache : null;
                case "getMeidForSlot":
                    // Keyed by the first argument as passed; a slot that has never been stored
                    // returns null.
                    String meid = meidForSlot.get(args[0]);
                    return meid != null ? new CacheEntry(meid, false, 0L, 6) : null;
                case "getImeiForSlot":
                    String imei = imeiForSlot.get(args[0]);
                    return imei != null ? new CacheEntry(imei, false, 0L, 6) : null;
                case "getNetworkTypeForSubscriber":
                    return networkTypeCache.isFresh(cacheTimeoutMs) ? networkTypeCache : null;
                // getNetworkType and getNetworkTypeForSubscriber share one entry, so a result for
                // one subscriber can answer a plain call, or another subscriber, within the
                // window.
                case "getNetworkType":
                    return networkTypeCache.isFresh(cacheTimeoutMs) ? networkTypeCache : null;
                default:
                    break;
            }
        }
        // Methods not listed get this marker entry, which is distinct from null.
        return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
    }

    @Override
    public void invokeVoid(Method method, Object[] args, Object result) {
        String name = method.getName();

        if (name != null) {
            switch (name) {
                case "getAllCellInfo":
                    allCellInfoCache.update(result);
                    break;
                case "getDeviceId":
                    // Stores whatever came back, including null, and a null makes the next
                    // getDeviceId call go through for real.
                    deviceId = (String) result;
                    break;
                case "getCellLocation":
                    cellLocationCache.update(result);
                    break;
                case "getMeidForSlot":
                    meidForSlot.put(args[0], (String) result);
                    break;
                case "getImeiForSlot":
                    imeiForSlot.put(args[0], (String) result);
                    break;
                case "getNetworkTypeForSubscriber":
                    networkTypeCache.update(result);
                    break;
                case "getNetworkType":
                    networkTypeCache.update(result);
                    break;
                default:
                    break;
            }
        }
    }
}
