package com.vellenor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the audio service's reads: a stream's maximum volume for good, and a stream's volume, the
 * ringer mode and the audio mode for three seconds.
 */
public final class AudioCache implements IpcResultCache {
    public final long cacheTimeoutMs = 3000;
    public final ConcurrentHashMap<String, Object> maxVolumes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, CacheEntry> volumes = new ConcurrentHashMap<>();
    public volatile CacheEntry ringerModeCache = new CacheEntry(null, false, 0L, 7);
    public volatile CacheEntry modeCache = new CacheEntry(null, false, 0L, 7);

    @Override
    public CacheEntry invoke(Method method, Object[] args) {
        switch (method.getName()) {
            case "getStreamMaxVolume": {
                Object max = maxVolumes.get(Arrays.toString(args));
                return max != null ? new CacheEntry(max, true, 0L, 4) : null;
            }
            case "getStreamVolume": {
                CacheEntry volume = volumes.get(Arrays.toString(args));
                return volume != null && volume.isFresh(cacheTimeoutMs) ? volume : null;
            }
            case "getRingerModeExternal":
                return ringerModeCache.isFresh(cacheTimeoutMs) ? ringerModeCache : null;
            case "getMode":
                return modeCache.isFresh(cacheTimeoutMs) ? modeCache : null;
            default:
                return new CacheEntry(CallScope.NOT_IN_METHODS, false, 0L, 6);
        }
    }

    @Override
    public void invokeVoid(Method method, Object[] args, Object result) {
        switch (method.getName()) {
            case "getStreamMaxVolume":
                if (result != null) {
                    maxVolumes.put(Arrays.toString(args), result);
                }
                return;
            case "getStreamVolume": {
                CacheEntry volume = new CacheEntry(null, false, 0L, 7);
                volume.update(result);
                volumes.put(Arrays.toString(args), volume);
                return;
            }
            case "getRingerModeExternal":
                ringerModeCache.update(result);
                return;
            case "getMode":
                modeCache.update(result);
                return;
            default:
                return;
        }
    }
}
