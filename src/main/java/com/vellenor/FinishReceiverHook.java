/*
 * Three-argument handler that passes an intercepted call's arguments to
 * BroadcastReceiverManager.finishReceiver and returns UnitValue.INSTANCE instead of calling the
 * real method.
 */
package com.vellenor;

public final class FinishReceiverHook extends ProxyHandlerBase implements TriFunction {
    public static final FinishReceiverHook INSTANCE = new FinishReceiverHook();

    public FinishReceiverHook() {
        super(3);
    }

    @Override
    public Object apply(Object proxy, Object method, Object args) {
        Object[] methodArgs = (Object[]) args;

        BroadcastReceiverManager.INSTANCE.finishReceiver(methodArgs);
        return UnitValue.INSTANCE;
    }
}
