package com.vellenor;

import android.content.pm.PackageInfo;

import java.lang.reflect.Method;

/**
 * getPackageInfo(packageName, flags, ...) in the game: the host's own package passes through; a
 * game the SDK installed is answered by its package manager; any other package's system answer is
 * kept only when the game may see it.
 */
public final class GetPackageInfoHook extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public GetPackageInfoHook(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object[] arguments = (Object[]) args;
        if (arguments == null) {
            return null;
        }
        return answer(methodHost, (String) arguments[0], proxy, (Method) method, arguments, (TriFunction) original);
    }

    static Object answer(MethodHost methodHost, String packageName, Object proxy, Method method, Object[] args, TriFunction original) {
        if (StringUtils.equalsSafe(packageName, methodHost.hostPackageName)) {
            return original.apply(proxy, method, args);
        }
        PackageInfo info = PackageManagerHolder.INSTANCE.getPackageInfo(packageName, ((Number) args[1]).longValue());
        if (info != null) {
            return info;
        }
        info = (PackageInfo) original.apply(proxy, method, args);
        return MethodHost.isAllowedPackage(methodHost, info != null ? info.applicationInfo : null) ? info : null;
    }
}
