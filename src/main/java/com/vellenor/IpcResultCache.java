package com.vellenor;

import java.lang.reflect.Method;

/**
 * One service's IPC result cache: invoke answers a call from the cache (null when it must go to
 * the service), invokeVoid keeps the service's result.
 */
public interface IpcResultCache {
    CacheEntry invoke(Method method, Object[] args);

    void invokeVoid(Method method, Object[] args, Object result);
}
