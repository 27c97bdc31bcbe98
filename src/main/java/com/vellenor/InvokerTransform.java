package com.vellenor;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

/**
 * A reflected method's invoker to the method itself.
 */
public final class InvokerTransform implements Function1<MethodInvoker<?>, Method> {
    public static final InvokerTransform INSTANCE = new InvokerTransform();

    @Override
    public Method invoke(MethodInvoker<?> invoker) {
        return invoker.method;
    }
}
