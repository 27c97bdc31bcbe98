package com.vellenor;

import java.lang.reflect.Method;

public final class LoggingHandler extends ProxyHandlerBase implements TriFunction {
    public final TriFunction delegate;

    public LoggingHandler(TriFunction triFunction) {
        super(3);
        this.delegate = triFunction;
    }

    @Override
    public Object apply(Object obj, Object methodObj, Object argsObj) {
        Method method = (Method) methodObj;
        Object[] objArr = (Object[]) argsObj;
        ArgumentSanitizer.fixArgs(objArr);
        this.delegate.apply(obj, method, objArr);
        return UnitValue.INSTANCE;
    }
}
