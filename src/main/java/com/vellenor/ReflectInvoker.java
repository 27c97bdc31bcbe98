/*
 * A three-argument proxy callback that invokes the given Method on the given receiver with a copy
 * of the argument array. A null array is treated as no arguments. Failures, including
 * InvocationTargetException from Method.invoke, are rethrown unchanged through the unchecked-cast
 * helper.
 */
package com.vellenor;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectInvoker extends ProxyHandlerBase implements TriFunction {
    public static final ReflectInvoker INSTANCE = new ReflectInvoker();

    @Override
    public Object apply(Object p1, Object p2, Object p3) {
        try {
            Method m = (Method) p2;
            Object[] arr = (Object[]) p3;
            if (arr == null) {
                arr = new Object[0];
            }
            return m.invoke(p1, Arrays.copyOf(arr, arr.length));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    public ReflectInvoker() {
        super(3);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable last) throws T {
        throw (T) last;
    }
}
