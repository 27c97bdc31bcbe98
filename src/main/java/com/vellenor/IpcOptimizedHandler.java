package com.vellenor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Handler of a binder proxy whose service has an IPC cache: a call the cache can answer does not
 * reach the service; one it keeps goes to the service (through its hooks) and leaves its result in
 * the cache; any other call runs as with the plain handler.
 */
public final class IpcOptimizedHandler implements InvocationHandler {
    public final String serviceName;
    public final InvocationHandler plain;
    public final boolean skipCache;

    /**
     * Mask bit 4 leaves skipCache to its default, false: with it set, the cache is neither read
     * nor filled.
     */
    public IpcOptimizedHandler(String serviceName, ProxyRequest proxyRequest, boolean skipCache, int mask) {
        this.serviceName = serviceName;
        this.plain = new CompatInvocationHandler(proxyRequest);
        this.skipCache = (mask & 4) == 0 && skipCache;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (skipCache) {
            return plain.invoke(proxy, method, args);
        }
        CacheEntry cached = IpcCacheManager.instance.getCachedResult(serviceName, method, args);
        if (cached != null && cached.result == CallScope.NOT_IN_METHODS) {
            return plain.invoke(proxy, method, args);
        }
        if (cached != null) {
            return cached.result;
        }
        Object result = plain.invoke(proxy, method, args);
        IpcCacheManager.instance.cacheResult(serviceName, method, args, result);
        return result;
    }
}
