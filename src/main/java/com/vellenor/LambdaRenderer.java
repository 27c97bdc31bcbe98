package com.vellenor;

/**
 * Renders a function object as its function type, e.g. "Function1<java.lang.Object, java.lang.Object>".
 */
public final class LambdaRenderer {
    public static final LambdaRenderer INSTANCE = new LambdaRenderer();

    public String render(Object lambda) {
        java.lang.reflect.Type[] interfaces = lambda.getClass().getGenericInterfaces();
        String result = interfaces.length > 0 ? interfaces[0].toString() : lambda.getClass().getName();
        return result.startsWith("kotlin.jvm.functions.") ? result.substring("kotlin.jvm.functions.".length()) : result;
    }
}
