package com.vellenor;

import java.lang.reflect.Method;

public final class BroadcastIntentFeatureHook extends ProxyHandlerBase implements HookHandler {
    public static final BroadcastIntentFeatureHook INSTANCE = new BroadcastIntentFeatureHook();

    public BroadcastIntentFeatureHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object defaultInvoker) {
        Method defaultMethod = (Method) method;
        Object[] methodArgs = (Object[]) args;
        TriFunction callback = (TriFunction) defaultInvoker;

        BroadcastReceiverManager manager = BroadcastReceiverManager.INSTANCE;
        String name = defaultMethod.getName();
        // The real call runs only when handleBroadcastSend returns true. Otherwise it is skipped
        // and 0 is returned in its place.
        if (manager.handleBroadcastSend(name, methodArgs)) {
            return callback.apply(proxy, defaultMethod, methodArgs);
        } else {
            return 0;
        }
    }
}
