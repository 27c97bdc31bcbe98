package com.vellenor;

import java.lang.reflect.Method;

public final class DefaultProxyDispatcher extends ProxyHandlerBase implements HookHandler {
    public static final DefaultProxyDispatcher INSTANCE = new DefaultProxyDispatcher();

    public DefaultProxyDispatcher() {
        super(4);
    }

    @Override
    public final Object invoke(Object proxy, Object rawMethod, Object rawArgs, Object original) {
        Method method = (Method) rawMethod;
        Object[] args = (Object[]) rawArgs;
        // Forwards the call to the shared dispatcher handler; the casts throw if types differ.
        return HookDispatcher.INSTANCE.handler.invokeBindService(proxy, method, args, HookDispatcher.original((TriFunction) original));
    }
}
