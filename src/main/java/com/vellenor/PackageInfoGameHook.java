package com.vellenor;

import android.content.pm.VersionedPackage;

import java.lang.reflect.Method;

/**
 * getPackageInfoVersioned(VersionedPackage, flags, ...) in the game: answered as getPackageInfo of
 * the versioned package's name.
 */
public final class PackageInfoGameHook extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public PackageInfoGameHook(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object[] arguments = (Object[]) args;
        if (arguments == null) {
            return null;
        }
        VersionedPackage versionedPackage = (VersionedPackage) arguments[0];
        String packageName = versionedPackage != null ? versionedPackage.getPackageName() : null;
        return GetPackageInfoHook.answer(methodHost, packageName, proxy, (Method) method, arguments, (TriFunction) original);
    }
}
