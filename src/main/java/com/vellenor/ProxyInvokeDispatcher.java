package com.vellenor;

import java.lang.reflect.Method;

public final class ProxyInvokeDispatcher extends ProxyHandlerBase implements HookHandler {
    public static final ProxyInvokeDispatcher INSTANCE = new ProxyInvokeDispatcher();

    public ProxyInvokeDispatcher() {
        super(4);
    }

    @Override
    public final Object invoke(Object thisObj, Object methodObj, Object argsObj, Object callbackObj) {
        // Routes every call to the activity interceptor with the arguments cast to their real
        // types.
        return ActivityInterceptor.invokeActivityHook(thisObj, (Method) methodObj, (Object[]) argsObj, (TriFunction) callbackObj);
    }
}
