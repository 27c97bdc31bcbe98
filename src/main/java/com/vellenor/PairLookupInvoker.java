/*
 * Hook that answers a permission check itself. It reads the first two arguments as strings and
 * returns PackageManagerHolder.checkPermission for them, instead of calling the original.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class PairLookupInvoker extends ProxyHandlerBase implements HookHandler {
    public static final PairLookupInvoker INSTANCE = new PairLookupInvoker();

    public PairLookupInvoker() {
        super(4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Method method = (Method) obj2;
        Object[] objArr = (Object[]) obj3;
        TriFunction triFunction = (TriFunction) obj4;
        String str = null;
        // Only a null argument array reaches the original call.
        if (objArr == null) {
            Object apply = triFunction.apply(obj, method, objArr);
            return apply;
        }
        Object obj5 = objArr[0];
        // A non-String argument turns into null rather than failing a cast. For example, args
        // {"android.permission.CAMERA", 5} check with a null second value.
        String str2 = obj5 instanceof String ? (String) obj5 : null;
        Object obj6 = objArr[1];
        if (obj6 instanceof String) {
            str = (String) obj6;
        }
        return PackageManagerHolder.INSTANCE.checkPermission(str2, str);
    }
}
