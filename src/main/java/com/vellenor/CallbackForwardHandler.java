package com.vellenor;

import java.lang.reflect.Method;

/**
 * Forwards the call arguments to the held ArgsHolder. The Method is ignored, and the call always
 * returns UnitValue.
 */
public final class CallbackForwardHandler extends ProxyHandlerBase implements TriFunction {
    public final ArgsHolder handler;

    @Override
    public Object apply(Object p1, Object p2, Object p3) {
        Method m = (Method) p2;
        Object[] arr = (Object[]) p3;
        ArgsHolder.forward(handler, (Object[]) arr);
        return UnitValue.INSTANCE;
    }

    public CallbackForwardHandler(ArgsHolder holder) {
        super(3);
        this.handler = holder;
    }
}
