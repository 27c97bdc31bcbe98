package com.vellenor;

import java.lang.reflect.Method;

public final class ArgsForwardHandler extends ProxyHandlerBase implements TriFunction {
    public final BroadcastReceiverManager target;

    public ArgsForwardHandler(BroadcastReceiverManager target) {
        super(3);
        this.target = target;
    }

    @Override
    public final Object apply(Object thisObj, Object methodObj, Object argsObj) {
        Method method = (Method) methodObj;
        Object[] args = (Object[]) argsObj;
        this.target.unregisterReceiver(args);
        return UnitValue.INSTANCE;
    }
}
