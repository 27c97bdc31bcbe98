package com.vellenor;

import android.os.IBinder;

import com.vellenor.dummy.IPluginManager;

import java.lang.reflect.Method;

public final class ReleaseBinderHandler extends ProxyHandlerBase implements TriFunction {
    public static final ReleaseBinderHandler INSTANCE = new ReleaseBinderHandler();

    public ReleaseBinderHandler() {
        super(3);
    }

    @Override
    public final Object apply(Object thisObj, Object methodObj, Object argsObj) {
        try {
            Method method = (Method) methodObj;
            Object[] args = (Object[]) argsObj;
            // An empty array throws here, since only a null array is checked.
            IBinder iBinder = (IBinder) ((args != null) ? args[0] : null);
            if (iBinder != null) {
                ((IPluginManager) ActivityManagerProxy.INSTANCE.getService()).finishActivity(iBinder);
            }
            return UnitValue.INSTANCE;
        } catch (Throwable throwable) {
            // Rethrows service failures unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
