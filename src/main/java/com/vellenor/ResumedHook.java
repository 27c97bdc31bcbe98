package com.vellenor;

import android.os.IBinder;

/**
 * activityResumed: the server makes the token's game activity the top one.
 */
public final class ResumedHook extends ProxyHandlerBase implements TriFunction {
    public static final ResumedHook INSTANCE = new ResumedHook();

    public ResumedHook() {
        super(3);
    }

    @Override
    public Object apply(Object proxy, Object method, Object args) {
        try {
            Object[] values = (Object[]) args;
            IBinder token = (IBinder) (values != null ? values[0] : null);
            if (token != null) {
                ActivityManagerProxy.INSTANCE.get().activityResumed(token);
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
