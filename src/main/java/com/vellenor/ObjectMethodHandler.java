package com.vellenor;

import java.lang.reflect.Method;

/**
 * Answers equals, hashCode and toString for a dynamic proxy from the proxy's identity.
 */
public final class ObjectMethodHandler {
    public static Object handleObjectMethod(Method method, Object proxy, Transformer args) {
        switch (method.getName()) {
            case "equals":
                return args.args != null && args.args.length == 1 && proxy == args.args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return proxy == null ? "null" : proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            default:
                return null;
        }
    }
}
