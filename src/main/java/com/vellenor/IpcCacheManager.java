/*
 * Holds one result cache per system service name, which IPC proxy code reads and writes through
 * this class. getCachedResult asks that service's IpcResultCache for an entry matching a method
 * and its arguments, and logs whether it was a miss, a hit or a method the cache does not cover.
 * cacheResult hands a newly obtained result back to the same cache. Both return at once for a
 * service with no registered cache.
 */
package com.vellenor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public final class IpcCacheManager {

    /**
     * service name: cache wrapper
     */
    public static final HashMap<String, IpcResultCache> serviceHandlers = new HashMap<>();

    static {
        serviceHandlers.put("package", new PackageCache());
        serviceHandlers.put("mount", new VolumeListHook());
        serviceHandlers.put("audio", new AudioCache());
        serviceHandlers.put("location", new LocationMethodCache());
        serviceHandlers.put("phone_huawei", new DeviceIdentityHandler());
        serviceHandlers.put("wifi", new WifiCache());
        // The pt_ipc_optimize result read from file decides one extra registration. A value of 1
        // adds connectivity caching, 2 only logs, and any other value (0 by default) keeps just
        // the six base services.
        int abResult = AbTestConfig.INSTANCE.getABResultFromFile("pt_ipc_optimize", 0);
        if (abResult == 1) {
            Logger.log("TQuickManager", "ipc optimize ab result hit " + 1, null, 4);
            serviceHandlers.put("connectivity", new ConnectivityCache());

        } else if (abResult == 2) {
            Logger.log("TQuickManager", "ipc optimize ab result hit " + 2, null, 4);

        }
    }
    public static final IpcCacheManager instance = new IpcCacheManager();


    /**
     * try get result from cache
     */
    public final CacheEntry getCachedResult(String serviceName, Method method, Object[] args) {

        if (serviceHandlers.get(serviceName) == null) {
            return null;
        }
        IpcResultCache hookHandler = serviceHandlers.get(serviceName);
        CacheEntry cachedResult = hookHandler != null ? hookHandler.invoke(method, args) : null;
        // A null entry means nothing is cached for this call, so it is logged as a refresh.
        if (cachedResult == null) {
            Logger.log("TQuickManager", "refresh ipc cache --> serviceName " + serviceName + " methodName = " + method.getName() + " args = " + Arrays.toString(args), null, 4);
        } else if (cachedResult.result != CallScope.NOT_IN_METHODS) {
            Logger.log("TQuickManager", "obtain ipc cache success --> serviceName = " + serviceName + " methodName = " + method.getName() + " args = " + Arrays.toString(args) + " result = " + cachedResult.result, null, 4);
        } else {
            Logger.log("TQuickManager", "not proxy method --> serviceName = " + serviceName + " methodName = " + method.getName(), null, 4);
        }
        return cachedResult;
    }

    /**
     * try cache result
     */
    public final void cacheResult(String serviceName, Method method, Object[] args, Object result) {

        // Results for services without a registered cache are dropped without storing anything.
        if (serviceHandlers.get(serviceName) == null) {
            return;
        }
        IpcResultCache hookHandler = serviceHandlers.get(serviceName);
        if (hookHandler != null) {
            hookHandler.invokeVoid(method, args, result);
        }
    }
}
