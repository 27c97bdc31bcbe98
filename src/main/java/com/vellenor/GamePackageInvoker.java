package com.vellenor;

import java.lang.reflect.Method;

public final class GamePackageInvoker extends ProxyHandlerBase implements HookHandler {
    public static final GamePackageInvoker INSTANCE = new GamePackageInvoker();

    public GamePackageInvoker() {
        super(4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Method method = (Method) obj2;
        Object[] objArr = (Object[]) obj3;
        TriFunction triFunction = (TriFunction) obj4;
        HookWhitelists.reportMethod(method);
        Object obj5 = null;
        if (!AndroidVersionChecker.INSTANCE.isAtLeastQ()) {
            ArgumentSanitizer.replaceGamePackageFirst(objArr);
            obj5 = triFunction.apply(obj, method, objArr);
        }
        return obj5 == null && ListUtils.contains(HookWhitelists.PACKAGE_WHITELIST, PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()) ? "" : obj5;
    }
}
