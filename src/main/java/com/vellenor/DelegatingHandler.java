package com.vellenor;

import java.lang.reflect.Method;

/**
 * Hook adapter that casts the four generic arguments and forwards them to DelegateInvoker.dispatch
 * with the target.
 */
public final class DelegatingHandler extends ProxyHandlerBase implements HookHandler {

    public final DelegateInvoker target;

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        return DelegateInvoker.dispatch(this.target, proxy, (Method) method, (Object[]) args, (TriFunction) original);
    }

    public DelegatingHandler(DelegateInvoker target) {
        super(4);
        this.target = target;
    }
}
