package com.vellenor;

import java.lang.reflect.Method;

public final class DefaultProxyDispatcher extends ProxyHandlerBase implements HookHandler {
    public static final DefaultProxyDispatcher INSTANCE = new DefaultProxyDispatcher();

    public DefaultProxyDispatcher() {
        super(4);
    }

    @Override
    public final Object invoke(Object thisObj, Object methodObj, Object argsObj, Object callbackObj) {
        Method method = (Method) methodObj;
        Object[] args = (Object[]) argsObj;
        // Forwards the call to the shared dispatcher handler; the casts throw if types differ.
        return HookDispatcher.INSTANCE.handler.invokeBindService(thisObj, method, args, HookDispatcher.original((TriFunction) callbackObj));
    }
}
