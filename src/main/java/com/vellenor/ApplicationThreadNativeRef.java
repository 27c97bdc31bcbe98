package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Reflection handle for ApplicationThreadNative, used to turn a raw IBinder into the application
 * thread interface.
 */
public final class ApplicationThreadNativeRef extends BaseServiceRef {
    public static final ApplicationThreadNativeRef INSTANCE = new ApplicationThreadNativeRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public ApplicationThreadNativeRef() {
        super("android.app.ApplicationThreadNative", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
