package com.vellenor;

/**
 * Hook that sends the intercepted call's argument array to the receiver manager to unregister
 * receivers.
 */
public final class DispatchHook extends ProxyHandlerBase implements TriFunction {
    public static final DispatchHook INSTANCE = new DispatchHook();

    @Override
    public Object apply(Object proxy, Object method, Object args) {
        BroadcastReceiverManager.INSTANCE.unregisterReceiver((Object[]) args);
        return UnitValue.INSTANCE;
    }

    public DispatchHook() {
        super(3);
    }
}
