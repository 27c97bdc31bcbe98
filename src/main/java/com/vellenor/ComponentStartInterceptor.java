package com.vellenor;

import android.content.ComponentName;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;

/**
 * setComponentEnabledSetting(component, newState, flags, ...) in the game: the game's own
 * components are set in the SDK's package manager, other components through the original call.
 */
public final class ComponentStartInterceptor extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;
    public final DynamicProxyStub hookBuilder;

    public ComponentStartInterceptor(MethodHost methodHost, DynamicProxyStub hookBuilder) {
        super(4);
        this.methodHost = methodHost;
        this.hookBuilder = hookBuilder;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Object[] arguments = (Object[]) args;
            ComponentName component = arguments != null && arguments[0] instanceof ComponentName ? (ComponentName) arguments[0] : null;
            if (component != null && StringUtils.equalsSafe(component.getPackageName(), PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName())) {
                ((IPackageManager) PackageManagerHolder.instance.get()).setComponentEnabledSetting(component, ((Number) arguments[1]).intValue(), ((Number) arguments[2]).intValue());
                return UnitValue.INSTANCE;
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
