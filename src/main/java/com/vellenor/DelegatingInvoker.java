package com.vellenor;

import java.lang.reflect.Method;

public final class DelegatingInvoker extends ProxyHandlerBase implements HookHandler {
    public final DelegateInvoker delegate;

    public DelegatingInvoker(DelegateInvoker delegateInvoker) {
        super(4);
        this.delegate = delegateInvoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return DelegateInvoker.dispatch(this.delegate, obj, (Method) obj2, (Object[]) obj3, (TriFunction) obj4);
    }
}
