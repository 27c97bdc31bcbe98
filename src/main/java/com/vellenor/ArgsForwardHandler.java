package com.vellenor;

public final class ArgsForwardHandler extends ProxyHandlerBase implements TriFunction {
    public final BroadcastReceiverManager target;

    public ArgsForwardHandler(BroadcastReceiverManager target) {
        super(3);
        this.target = target;
    }

    @Override
    public final Object apply(Object proxy, Object method, Object rawArgs) {
        Object[] args = (Object[]) rawArgs;
        this.target.unregisterReceiver(args);
        return UnitValue.INSTANCE;
    }
}
