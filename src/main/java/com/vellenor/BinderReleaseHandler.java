/*
 * A three-argument proxy callback that takes the first call argument as an IBinder token. When
 * that token is non-null, it passes it to the plugin manager's activityPaused. It returns
 * UnitValue.INSTANCE whether or not a token was present.
 */
package com.vellenor;

import android.os.IBinder;

import com.vellenor.dummy.IPluginManager;

import java.lang.reflect.Method;

public final class BinderReleaseHandler extends ProxyHandlerBase implements TriFunction {
    public static final BinderReleaseHandler INSTANCE = new BinderReleaseHandler();

    @Override
    public Object apply(Object p1, Object p2, Object p3) {
        try {
            Method method = (Method) p2;
            Object[] args = (Object[]) p3;
            Object first = args != null ? args[0] : null;
            IBinder binder = (IBinder) first;
            if (binder != null) {
                ((IPluginManager) ActivityManagerProxy.INSTANCE.getPluginManager()).activityPaused(binder);
            }
            return UnitValue.INSTANCE;
        } catch (Throwable undeclared$) {
            // rethrow uses an unchecked generic cast, so any Throwable, checked ones included,
            // propagates unchanged without being wrapped.
            throw rethrow(undeclared$);
        }
    }

    public BinderReleaseHandler() {
        super(3);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable last) throws T {
        throw (T) last;
    }
}
