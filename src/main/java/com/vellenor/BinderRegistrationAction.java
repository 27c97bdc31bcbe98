/*
 * Hook action that reads the first call argument as a binder token and, when present, reports that
 * activity as stopped to the plugin manager.
 */
package com.vellenor;

import android.os.IBinder;

public final class BinderRegistrationAction extends ProxyHandlerBase implements TriFunction {
    public static final BinderRegistrationAction INSTANCE = new BinderRegistrationAction();

    @Override // com.vellenor.TriFunction
    public final Object apply(Object proxy, Object method, Object rawArgs) {
        try {
            Object[] args = (Object[]) rawArgs;
            // A null argument array leaves the binder null, so the call is skipped; an empty array
            // throws an index error instead.
            IBinder binder = (IBinder) (args != null ? args[0] : null);
            if (binder != null) {
                ((com.vellenor.dummy.IPluginManager) ActivityManagerProxy.INSTANCE.get()).activityStopped(binder);
            }
            // The unit value is returned whether or not a report was sent.
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw is never reached; it only gives the
            // compiler a statement that ends the method.
            throw sneakyThrow(thrown);
        }
    }

    public BinderRegistrationAction() {
        // Passes 3, the number of parameters apply takes.
        super(3);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
