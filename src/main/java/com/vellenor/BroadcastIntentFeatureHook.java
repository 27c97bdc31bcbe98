/*
 * Routes intercepted broadcast calls through BroadcastReceiverManager, which decides from the
 * method name and arguments whether the real call goes ahead.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class BroadcastIntentFeatureHook extends ProxyHandlerBase implements HookHandler {
    public static final BroadcastIntentFeatureHook INSTANCE = new BroadcastIntentFeatureHook();

    public BroadcastIntentFeatureHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object defaultInvoker) {
        Method targetMethod = (Method) method;
        Object[] methodArgs = (Object[]) args;
        TriFunction original = (TriFunction) defaultInvoker;

        BroadcastReceiverManager manager = BroadcastReceiverManager.INSTANCE;
        String name = targetMethod.getName();
        // When handleBroadcastSend returns false, the real call is skipped and 0 is returned to
        // the caller in place of its result.
        if (manager.handleBroadcastSend(name, methodArgs)) {
            return original.apply(proxy, targetMethod, methodArgs);
        } else {
            return 0;
        }
    }
}
