/*
 * Hook that first reports the method. Only before Android Q does it rewrite the arguments through
 * ArgumentSanitizer and forward the call. A null result becomes an empty string when the game
 * package is whitelisted.
 */
package com.vellenor;

import java.lang.reflect.Method;

public final class GamePackageInvoker extends ProxyHandlerBase implements HookHandler {
    public static final GamePackageInvoker INSTANCE = new GamePackageInvoker();

    public GamePackageInvoker() {
        super(4);
    }

    @Override
    public final Object invoke(Object proxy, Object rawMethod, Object rawArgs, Object rawOriginal) {
        Method method = (Method) rawMethod;
        Object[] args = (Object[]) rawArgs;
        TriFunction original = (TriFunction) rawOriginal;
        HookWhitelists.reportMethod(method);
        Object result = null;
        // From Q on, the original is never called, so result stays null and the whitelist check
        // alone picks between an empty string and null.
        if (!AndroidVersionChecker.INSTANCE.isAtLeastQ()) {
            ArgumentSanitizer.replaceGamePackageFirst(args);
            result = original.apply(proxy, method, args);
        }
        return result == null && ListUtils.contains(HookWhitelists.PACKAGE_WHITELIST, PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()) ? "" : result;
    }
}
