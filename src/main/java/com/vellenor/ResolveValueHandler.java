package com.vellenor;

import java.lang.reflect.Method;

/**
 * Returns the holder's value for the first argument when there is one; otherwise the original call
 * runs.
 */
public final class ResolveValueHandler extends ProxyHandlerBase implements HookHandler {
    public static final ResolveValueHandler INSTANCE = new ResolveValueHandler();

    public ResolveValueHandler() {
        super(4);
    }

    @Override
    public Object invoke(Object target, Object rawMethod, Object rawArgs, Object rawInvoker) {
        Object result;
        Method method = (Method) rawMethod;
        Object[] originalArgs = (Object[]) rawArgs;
        TriFunction originalInvoker = (TriFunction) rawInvoker;
        if (originalArgs != null) {
            Object firstArg = originalArgs[0];
            if (!(firstArg instanceof String)) {
                firstArg = null;
            }
            // A missing or non-string first argument is looked up as the empty string.
            String str = (String) firstArg;
            String safeStr = str != null ? str : "";
            Object hitValue = PackageManagerHolder.INSTANCE.getPermissionInfo(safeStr);
            // A null lookup result means no match, so the original method runs.
            if (hitValue != null) {
                return hitValue;
            }
        }
        result = originalInvoker.apply(target, method, originalArgs);
        return result;
    }
}
