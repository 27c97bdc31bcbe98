package com.vellenor;

import java.lang.reflect.Method;

/**
 * Returns a cached package manager result for the first argument when one exists; otherwise it
 * calls the default implementation.
 */
public final class CachedResultHook extends ProxyHandlerBase implements HookHandler {
    public static final CachedResultHook INSTANCE = new CachedResultHook();

    @Override
    public Object invoke(Object obj, Object method, Object args, Object defaultImpl) {
        Object result;
        Method method2 = (Method) method;
        Object[] args2 = (Object[]) args;
        TriFunction triFunction = (TriFunction) defaultImpl;
        if (args2 != null) {
            Object obj2 = args2[0];
            // A non-string or null first argument is looked up as the empty string.
            String str = (String) (!(obj2 instanceof String) ? null : obj2);
            if (str == null) {
                str = "";
            }
            result = PackageManagerHolder.INSTANCE.getPermissionInfo(str);
            if (result != null) {
                return result;
            }
        }
        return triFunction.apply(obj, method2, args2);
    }

    public CachedResultHook() {
        super(4);
    }
}
