package com.vellenor;

import java.lang.reflect.Method;

public final class IntentSenderFeatureHook extends ProxyHandlerBase implements HookHandler {
    public static final IntentSenderFeatureHook INSTANCE = new IntentSenderFeatureHook();

    public IntentSenderFeatureHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object defaultInvoker) {
        Method defaultMethod = (Method) method;
        Object[] methodArgs = (Object[]) args;
        TriFunction callback = (TriFunction) defaultInvoker;

        // PackageHook.handleIntentSender does all handling, including whether the real call runs
        // through callback.
        return PackageHook.instance.handleIntentSender(proxy, defaultMethod, methodArgs, callback);
    }
}
