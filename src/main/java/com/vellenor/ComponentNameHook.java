package com.vellenor;

import android.content.ComponentName;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;

/**
 * getComponentEnabledSetting(component, ...) in the game: the game's own components are answered
 * by the SDK's package manager, other components by the original call.
 */
public final class ComponentNameHook extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public ComponentNameHook(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Object[] arguments = (Object[]) args;
            ComponentName component = arguments != null && arguments[0] instanceof ComponentName ? (ComponentName) arguments[0] : null;
            if (component != null && StringUtils.equalsSafe(component.getPackageName(), PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName())) {
                return ((IPackageManager) PackageManagerHolder.instance.get()).getComponentEnabledSetting(component);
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
