package com.vellenor;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;

/**
 * getPermissionGroupInfo(name, ...) in the game: the SDK's package manager's group when it has
 * one, else the original call.
 */
public final class PermissionGroupInfoHook extends ProxyHandlerBase implements HookHandler {
    public static final PermissionGroupInfoHook INSTANCE = new PermissionGroupInfoHook();

    public PermissionGroupInfoHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Object[] arguments = (Object[]) args;
            if (arguments != null) {
                String groupName = arguments[0] instanceof String ? (String) arguments[0] : "";
                Object info = ((IPackageManager) PackageManagerHolder.instance.get()).getPermissionGroupInfo(groupName);
                if (info != null) {
                    return info;
                }
            }
            return ((TriFunction) original).apply(proxy, (Method) method, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
