package com.vellenor;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the setters: the methods whose name starts with "set".
 */
public final class InvokerFilter implements Function1<Method, Boolean> {
    public static final InvokerFilter INSTANCE = new InvokerFilter();

    @Override
    public Boolean invoke(Method method) {
        return method.getName().startsWith("set");
    }
}
