/*
 * Answers service lookups from the service map shared with a ServiceManagerHook, and falls back to
 * the real call only when the map has no entry for the requested name.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class BinderCacheProxy extends ProxyHandlerBase implements HookHandler {
    public final ServiceManagerHook binderCache;

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object defaultInvoker) {
        Object cached;

        Method targetMethod = (Method) method;
        Object[] methodArgs = (Object[]) args;
        TriFunction original = (TriFunction) defaultInvoker;

        // The first argument is the lookup key; a call with no argument array uses null as the
        // key.
        Object serviceName = methodArgs != null ? methodArgs[0] : null;
        cached = binderCache.serviceMap.get(serviceName);

        if (cached == null) {
            return original.apply(proxy, targetMethod, methodArgs);
        } else {
            return cached;
        }
    }

    public BinderCacheProxy(ServiceManagerHook binderCache) {
        super(4);
        this.binderCache = binderCache;
    }
}
