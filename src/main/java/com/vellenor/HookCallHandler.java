/*
 * A four-argument proxy callback that casts its arguments to receiver, Method, argument array and
 * TriFunction. It hands the whole call to PackageHook's handle and returns whatever that returns.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class HookCallHandler extends ProxyHandlerBase implements HookHandler {
    public static final HookCallHandler INSTANCE = new HookCallHandler();

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return PackageHook.INSTANCE.handle(
                p1,
                (Method) p2,
                (Object[]) p3,
                (TriFunction) p4);
    }

    public HookCallHandler() {
        super(4);
    }
}
