/*
 * Turns a three-argument proxy call into BroadcastReceiverManager.finishReceiver, passing along
 * the call's argument array as given, and returns UnitValue.INSTANCE.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class CallbackForwardHandler extends ProxyHandlerBase implements TriFunction {
    public final BroadcastReceiverManager handler;

    @Override
    public Object apply(Object p1, Object p2, Object p3) {
        Method m = (Method) p2;
        Object[] arr = (Object[]) p3;
        handler.finishReceiver((Object[]) arr);
        return UnitValue.INSTANCE;
    }

    public CallbackForwardHandler(BroadcastReceiverManager holder) {
        super(3);
        this.handler = holder;
    }
}
