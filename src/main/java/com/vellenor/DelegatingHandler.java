package com.vellenor;

import java.lang.reflect.Method;

/**
 * Hook adapter that casts the four generic arguments and forwards them to DelegateInvoker.dispatch
 * with the target.
 */
public final class DelegatingHandler extends ProxyHandlerBase implements HookHandler {

    public final DelegateInvoker target;

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        return DelegateInvoker.dispatch(this.target, arg1, (Method) arg2, (Object[]) arg3, (TriFunction) arg4);
    }

    public DelegatingHandler(DelegateInvoker target) {
        super(4);
        this.target = target;
    }
}
