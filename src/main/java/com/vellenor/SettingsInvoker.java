package com.vellenor;

import java.lang.reflect.Method;

/**
 * checkSignatures in the game: the virtual package manager compares the two packages, since the
 * game's packages are not installed in the system; without arguments the original call runs.
 */
public final class SettingsInvoker extends ProxyHandlerBase implements HookHandler {
    public static final SettingsInvoker INSTANCE = new SettingsInvoker();

    public SettingsInvoker() {
        super(4);
    }

    @Override
    public Object invoke(Object target, Object rawMethod, Object rawArgs, Object rawInvoker) {
        Object[] args = (Object[]) rawArgs;
        if (args == null) {
            return ((TriFunction) rawInvoker).apply(target, (Method) rawMethod, args);
        }
        String packageName = args[0] instanceof String ? (String) args[0] : null;
        String otherPackageName = args[1] instanceof String ? (String) args[1] : null;
        return PackageManagerHolder.INSTANCE.checkSignatures(packageName, otherPackageName);
    }
}
