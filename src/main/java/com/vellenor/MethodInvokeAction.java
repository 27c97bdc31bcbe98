/*
 * Adapts a four-argument hook call into ProxyDispatcher.dispatch, casting the arguments to
 * receiver, Method, argument array and original-call function, then returns the unit value.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class MethodInvokeAction extends ProxyHandlerBase implements HookHandler {
    public static final MethodInvokeAction INSTANCE = new MethodInvokeAction();

    @Override // com.vellenor.HookHandler
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // An argument of the wrong type fails here with a ClassCastException.
        ProxyDispatcher.INSTANCE.dispatch(obj, (Method) obj2, (Object[]) obj3, (TriFunction) obj4);
        return UnitValue.INSTANCE;
    }

    public MethodInvokeAction() {
        // Passes 4, the number of parameters invoke takes.
        super(4);
    }
}
