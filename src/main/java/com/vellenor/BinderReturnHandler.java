package com.vellenor;

import java.lang.reflect.Method;

/**
 * Hook handler that ignores the call and its arguments and always returns the held binder proxy.
 */
public final class BinderReturnHandler extends ProxyHandlerBase implements HookHandler {

    public final BaseBinderProxy binder;

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        Method method = (Method) arg2;
        Object[] args = (Object[]) arg3;
        TriFunction invoker = (TriFunction) arg4;
        return this.binder;
    }

    public BinderReturnHandler(BaseBinderProxy binder) {
        // The argument 4 matches the four parameters taken by apply.
        super(4);
        this.binder = binder;
    }
}
