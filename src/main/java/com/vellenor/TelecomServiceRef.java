package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class TelecomServiceRef extends BaseServiceRef {
    public static final TelecomServiceRef INSTANCE = new TelecomServiceRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public TelecomServiceRef() {
        super("com.android.internal.telecom.ITelecomService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
