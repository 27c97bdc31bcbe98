/*
 * Hook handler that takes an IBinder token from the first element of an intercepted call's
 * argument array. It returns whatever the plugin manager service reports as the top component for
 * that token. A null argument array or a null token yields null, and checked exceptions are
 * rethrown unchanged through sneakyThrow.
 */
package com.vellenor;

import android.os.IBinder;

import com.vellenor.dummy.IPluginManager;

public final class BinderProxyFunction extends ProxyHandlerBase implements HookHandler {
    public static final BinderProxyFunction INSTANCE = new BinderProxyFunction();

    @Override // com.vellenor.HookHandler
    public Object invoke(Object obj, Object method, Object args, Object callback) {
        try {
            Object[] objArr = (Object[]) args;
            // A null argument array is treated the same as a null token.
            IBinder iBinder = objArr != null ? (IBinder) objArr[0] : null;
            if (iBinder == null) {
                return null;
            }
            return ((IPluginManager) ActivityManagerProxy.INSTANCE.getService()).getTopComponent(iBinder);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public BinderProxyFunction() {
        // The 4 passed to the base class matches the four parameters of invoke.
        super(4);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
