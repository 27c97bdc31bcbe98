package com.vellenor;

import java.lang.reflect.Method;

/**
 * Adapts the four-argument hook call to the held DelegateInvoker, which decides how the call is
 * handled.
 */
public final class DelegatingHook extends ProxyHandlerBase implements HookHandler {
    /**
     * The activity interceptor's start hook, as startActivityAsUser uses it.
     */
    public static final DelegatingHook INSTANCE = new DelegatingHook(new DelegateInvoker(MethodForwardHook.INSTANCE));

    public final DelegateInvoker invoker;

    public DelegatingHook(DelegateInvoker invoker) {
        super(4);
        this.invoker = invoker;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object defaultImpl) {
        return DelegateInvoker.dispatch(this.invoker, proxy, (Method) method, (Object[]) args, (TriFunction) defaultImpl);
    }
}
