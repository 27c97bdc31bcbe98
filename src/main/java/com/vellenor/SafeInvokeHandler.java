package com.vellenor;

import java.lang.reflect.Method;

// 用于catch异常
public final class SafeInvokeHandler extends ProxyHandlerBase implements HookHandler {
    public final DelegateInvoker delegate;

    public SafeInvokeHandler(DelegateInvoker delegate) {
        super(4);

        this.delegate = delegate;

    }

    @Override
    public Object invoke(Object target, Object rawMethod, Object rawArgs, Object rawInvoker) {
        Method method = (Method) rawMethod;
        Object[] originalArgs = (Object[]) rawArgs;
        TriFunction originalInvoker = (TriFunction) rawInvoker;
        try {
            return DelegateInvoker.invoke(this.delegate, target, method, originalArgs, originalInvoker);
        } catch (Throwable th) {
            return UnitValue.INSTANCE;
        }
    }
}
