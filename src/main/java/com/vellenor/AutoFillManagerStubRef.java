package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class AutoFillManagerStubRef extends BaseServiceRef {
    public static final AutoFillManagerStubRef INSTANCE = new AutoFillManagerStubRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public AutoFillManagerStubRef() {
        super("android.view.autofill.IAutoFillManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
