/*
 * Sends a hooked call to getRunningServices on HookDispatcher's shared handler. It passes along
 * the original call, wrapped by HookDispatcher.original, and returns that handler's result.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class ServiceStoreInvoker extends ProxyHandlerBase implements HookHandler {
    public static final ServiceStoreInvoker INSTANCE = new ServiceStoreInvoker();

    public ServiceStoreInvoker() {
        super(4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return HookDispatcher.INSTANCE.handler.getRunningServices(obj, (Method) obj2, (Object[]) obj3, HookDispatcher.original((TriFunction) obj4));
    }
}
