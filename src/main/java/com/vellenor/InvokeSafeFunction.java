package com.vellenor;

import java.lang.reflect.Method;

public final class InvokeSafeFunction extends ProxyHandlerBase implements HookHandler {
    public static final InvokeSafeFunction INSTANCE = new InvokeSafeFunction();

    @Override // com.vellenor.HookHandler
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object result;
        try {
            result = ((TriFunction) obj4).apply(obj, (Method) obj2, (Object[]) obj3);
        } catch (Throwable e) {
            // An IllegalArgumentException, direct or wrapped, becomes UnitValue. Any other
            // throwable is rethrown.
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
