package com.vellenor;

import java.lang.reflect.Method;

/**
 * Serves the lookup from the package manager holder and never calls the original when arguments
 * are present.
 */
public final class ResolveNameHandler extends ProxyHandlerBase implements HookHandler {
    public static final ResolveNameHandler INSTANCE = new ResolveNameHandler();

    public ResolveNameHandler() {
        super(4);
    }

    @Override
    public Object invoke(Object target, Object rawMethod, Object rawArgs, Object rawInvoker) {
        Object resolveName;
        Method method = (Method) rawMethod;
        Object[] originalArgs = (Object[]) rawArgs;
        TriFunction originalInvoker = (TriFunction) rawInvoker;
        // At least two arguments are assumed whenever the array is not null.
        if (originalArgs != null) {
            Object arg0 = originalArgs[0];
            // Arguments that are not strings are passed on as null.
            if (!(arg0 instanceof String)) {
                arg0 = null;
            }
            String s = (String) arg0;
            Object arg1 = originalArgs[1];
            if (!(arg1 instanceof String)) {
                arg1 = null;
            }
            String s2 = (String) arg1;
            resolveName = PackageManagerHolder.INSTANCE.checkPermission(s, s2);
        } else {
            resolveName = originalInvoker.apply(target, method, originalArgs);
        }
        return resolveName;
    }
}
