package com.vellenor;

import android.os.IBinder;

public final class BinderExtensionRef extends BaseServiceRef {
    public static final BinderExtensionRef INSTANCE = new BinderExtensionRef();
    /**
     * Resolved once at class load from the binder interface.
     */
    public static final MethodInvoker<IBinder> getExtensionMethod = INSTANCE.method("getExtension");

    public BinderExtensionRef() {
        super("android.os.IBinder", false);
    }

    public final MethodInvoker<IBinder> getGetExtensionMethod() {
        return getExtensionMethod;
    }
}
