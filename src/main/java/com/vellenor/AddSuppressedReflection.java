package com.vellenor;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed(Throwable), looked up once; null where the runtime lacks it.
 */
public final class AddSuppressedReflection {
    public static final Method method;

    static {
        Method found = null;
        for (Method m : Throwable.class.getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (m.getName().equals("addSuppressed") && params.length == 1 && params[0] == Throwable.class) {
                found = m;
                break;
            }
        }
        method = found;
    }
}
