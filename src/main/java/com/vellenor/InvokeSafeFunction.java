/*
 * Runs the original call through the supplied TriFunction and returns its result. A failure whose
 * unwrapped cause is an IllegalArgumentException is swallowed and gives UnitValue.INSTANCE
 * instead, while every other throwable propagates.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class InvokeSafeFunction extends ProxyHandlerBase implements HookHandler {
    public static final InvokeSafeFunction INSTANCE = new InvokeSafeFunction();

    @Override // com.vellenor.HookHandler
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object result;
        try {
            result = ((TriFunction) original).apply(proxy, (Method) method, (Object[]) args);
        } catch (Throwable e) {
            // Only the unwrapped cause is tested; when it is not an IllegalArgumentException, the
            // original throwable e is rethrown rather than the unwrapped one.
            if (!(ArgumentSanitizer.unwrapInvocationException(e) instanceof IllegalArgumentException)) {
                throw e;
            }
            result = UnitValue.INSTANCE;
        }
        return result;
    }

    public InvokeSafeFunction() {
        super(4);
    }
}
