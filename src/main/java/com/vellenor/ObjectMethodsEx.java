package com.vellenor;

import java.lang.reflect.Method;

public final class ObjectMethodsEx {
    /**
     * True for the methods java.lang.Object declares (equals, hashCode, toString...).
     */
    public static Boolean isObjectMethod(Method method) {
        return method.getDeclaringClass() == Object.class;
    }
}
