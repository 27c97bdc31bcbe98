/*
 * Four-argument hook handler that casts the intercepted call's method, arguments and fallback
 * invoker to their concrete types and delegates the whole call to PackageHook.instance.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class IntentSenderFeatureHook extends ProxyHandlerBase implements HookHandler {
    public static final IntentSenderFeatureHook INSTANCE = new IntentSenderFeatureHook();

    public IntentSenderFeatureHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object defaultInvoker) {
        Method targetMethod = (Method) method;
        Object[] methodArgs = (Object[]) args;
        TriFunction original = (TriFunction) defaultInvoker;

        // PackageHook.handleIntentSender does all handling, including whether the real call runs
        // through original.
        return PackageHook.instance.handleIntentSender(proxy, targetMethod, methodArgs, original);
    }
}
