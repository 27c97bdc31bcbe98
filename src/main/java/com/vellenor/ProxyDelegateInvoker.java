/*
 * Stateless singleton adapter that casts the untyped hook arguments to a method, an argument array
 * and the original call. It passes them to ActivityInterceptor.invokeActivityHook and returns its
 * result.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class ProxyDelegateInvoker extends ProxyHandlerBase implements HookHandler {
    public static final ProxyDelegateInvoker INSTANCE = new ProxyDelegateInvoker();

    public ProxyDelegateInvoker() {
        super(4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return ActivityInterceptor.invokeActivityHook(obj, (Method) obj2, (Object[]) obj3, (TriFunction) obj4);
    }
}
