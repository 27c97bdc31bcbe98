package com.vellenor;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;

/**
 * getReceiverInfo in the game: the game's receivers come from the SDK's package manager; the
 * system's answer is kept only for packages the game may see.
 */
public final class ReceiverInfoMethodProxy extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public ReceiverInfoMethodProxy(MethodHost methodHost) {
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
            ActivityInfo info = ((IPackageManager) PackageManagerHolder.instance.get()).getReceiverInfo(componentName, ((Number) arguments[1]).longValue());
            if (info != null) {
                return info;
            }
            info = (ActivityInfo) ((TriFunction) original).apply(proxy, (Method) method, arguments);
            return MethodHost.isAllowedPackage(methodHost, info != null ? info.applicationInfo : null) ? info : null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
