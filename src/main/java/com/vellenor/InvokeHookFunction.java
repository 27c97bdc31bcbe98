/*
 * Four-argument hook handler that casts its arguments to a receiver, a Method, an argument array
 * and a TriFunction. It passes them to BroadcastReceiverManager.invokeIfArgPresent and always
 * returns UnitValue.INSTANCE, so it never returns the call's own result.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class InvokeHookFunction extends ProxyHandlerBase implements HookHandler {
    public static final InvokeHookFunction INSTANCE = new InvokeHookFunction();

    @Override // com.vellenor.HookHandler
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BroadcastReceiverManager.INSTANCE.invokeIfArgPresent(obj, (Method) obj2, (Object[]) obj3, (TriFunction) obj4);
        return UnitValue.INSTANCE;
    }

    public InvokeHookFunction() {
        super(4);
    }
}
