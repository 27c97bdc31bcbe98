/*
 * Adapts a DelegateInvoker to the untyped four-argument hook interface. It casts the method,
 * argument array and original-call function to their real types and hands them to
 * DelegateInvoker.dispatch.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class DelegatingInvoker extends ProxyHandlerBase implements HookHandler {
    public final DelegateInvoker delegate;

    public DelegatingInvoker(DelegateInvoker delegateInvoker) {
        super(4);
        this.delegate = delegateInvoker;
    }

    @Override
    public final Object invoke(Object proxy, Object method, Object args, Object original) {
        return DelegateInvoker.dispatch(this.delegate, proxy, (Method) method, (Object[]) args, (TriFunction) original);
    }
}
