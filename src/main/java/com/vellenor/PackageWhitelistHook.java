package com.vellenor;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;

/**
 * isPackageAvailable(packageName, ...) in the game: true for a game the SDK installed; the host's
 * package and allowlisted packages get the system's answer; any other package is unavailable.
 */
public final class PackageWhitelistHook extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public PackageWhitelistHook(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Object[] arguments = (Object[]) args;
            if (arguments == null) {
                return ((TriFunction) original).apply(proxy, (Method) method, arguments);
            }
            String packageName = arguments[0] instanceof String ? (String) arguments[0] : null;
            if (((IPackageManager) PackageManagerHolder.instance.get()).isPackageAvailable(packageName)) {
                return true;
            }
            if (StringUtils.equalsSafe(packageName, methodHost.hostPackageName) || PackageAllowlist.Companion.getInstance().isAllowed(packageName)) {
                return ((TriFunction) original).apply(proxy, (Method) method, arguments);
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
