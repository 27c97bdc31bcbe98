package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class VibratorServiceRef extends BaseServiceRef {
    public static final VibratorServiceRef INSTANCE = new VibratorServiceRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public VibratorServiceRef() {
        super("android.os.IVibratorService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
