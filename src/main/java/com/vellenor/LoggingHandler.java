package com.vellenor;

import java.lang.reflect.Method;

public final class LoggingHandler extends ProxyHandlerBase implements TriFunction {
    public final TriFunction delegate;

    public LoggingHandler(TriFunction triFunction) {
        super(3);
        this.delegate = triFunction;
    }

    @Override
    public Object handle(Object obj, Object methodObj, Object argsObj) {
        Method method = (Method) methodObj;
        Object[] objArr = (Object[]) argsObj;
        ArgumentSanitizer.fixArgs(objArr);
        this.delegate.handle(obj, method, objArr);
        return UnitValue.INSTANCE;
    }
}
