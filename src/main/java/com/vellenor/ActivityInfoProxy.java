package com.vellenor;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;

/**
 * getActivityInfo in the game: the game's activities come from the SDK's package manager; the
 * system's answer is kept only for packages the game may see.
 */
public class ActivityInfoProxy extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public ActivityInfoProxy(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Object[] arguments = (Object[]) args;
            if (arguments == null) {
                return null;
            }
            ComponentName componentName = (ComponentName) arguments[0];
            if (componentName == null) {
                return null;
            }
            ActivityInfo info = query((IPackageManager) PackageManagerHolder.instance.get(), componentName, ((Number) arguments[1]).longValue());
            if (info != null) {
                return info;
            }
            info = (ActivityInfo) ((TriFunction) original).apply(proxy, (Method) method, arguments);
            return MethodHost.isAllowedPackage(methodHost, info != null ? info.applicationInfo : null) ? info : null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected ActivityInfo query(IPackageManager packages, ComponentName componentName, long flags) throws android.os.RemoteException {
        return packages.getActivityInfo(componentName, flags);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
