package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class MmsStubReflector extends BaseServiceRef {
    public static final MmsStubReflector INSTANCE = new MmsStubReflector();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.findMethod("asInterface", IBinder.class);

    public MmsStubReflector() {
        super("com.android.internal.telephony.IMms$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
