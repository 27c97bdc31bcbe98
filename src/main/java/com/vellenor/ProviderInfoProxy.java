package com.vellenor;

import android.content.pm.ProviderInfo;

import java.lang.reflect.Method;

/**
 * resolveContentProvider in the game: the game's providers come from the SDK's package manager;
 * the system's answer is kept only for packages the game may see.
 */
public final class ProviderInfoProxy extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public ProviderInfoProxy(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object[] arguments = (Object[]) args;
        if (arguments == null) {
            return null;
        }
        ProviderInfo info = PackageManagerHolder.INSTANCE.resolveContentProvider((String) arguments[0], ((Number) arguments[1]).longValue());
        if (info != null) {
            return info;
        }
        info = (ProviderInfo) ((TriFunction) original).apply(proxy, (Method) method, arguments);
        return MethodHost.isAllowedPackage(methodHost, info != null ? info.applicationInfo : null) ? info : null;
    }
}
