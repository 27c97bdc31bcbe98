/*
 * Handler singleton that ignores the target, method and arguments. It returns the value of a
 * ProxyResult built from its fourth argument.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class ResultPassThroughHandler extends ProxyHandlerBase implements HookHandler {
    public static final ResultPassThroughHandler INSTANCE = new ResultPassThroughHandler();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Method method = (Method) obj2;
        Object[] objArr = (Object[]) obj3;
        // A null fourth argument returns null without building a ProxyResult.
        if (obj4 != null) {
            return new ProxyResult(obj4).value;
        }
        return null;
    }

    public ResultPassThroughHandler() {
        super(4);
    }
}
