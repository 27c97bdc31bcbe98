package com.vellenor;

import java.lang.reflect.Method;

/**
 * Answers the call without reaching the service: a new instance of the method's return type, false
 * or zero for a primitive, null for void or a type without a no-argument constructor.
 */
public final class NewInstanceReturnHandler extends ProxyHandlerBase implements HookHandler {
    public static final NewInstanceReturnHandler INSTANCE = new NewInstanceReturnHandler();

    public NewInstanceReturnHandler() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Class<?> type = ((Method) method).getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type.isPrimitive()) {
            return type == void.class ? null : java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0);
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
