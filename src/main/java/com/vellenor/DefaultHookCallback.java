package com.vellenor;

import java.lang.reflect.Method;

public final class DefaultHookCallback extends ProxyHandlerBase implements kotlin.jvm.functions.Function4 {
    public static final DefaultHookCallback INSTANCE = new DefaultHookCallback();

    public DefaultHookCallback() {
        super(4);
    }

    @Override
    public Object invoke(Object obj, Object methodObj, Object argsObj, Object callbackObj) {
        Method method = (Method) methodObj;
        Object[] objArr = (Object[]) argsObj;
        TriFunction triFunction = (TriFunction) callbackObj;
        ProxyDispatcher.INSTANCE.dispatch(obj, method, objArr, triFunction);
        return UnitValue.INSTANCE;
    }
}
