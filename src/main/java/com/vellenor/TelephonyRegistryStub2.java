package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class TelephonyRegistryStub2 extends BaseServiceRef {
    public static final TelephonyRegistryStub2 instance = new TelephonyRegistryStub2();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = instance.staticMethod("asInterface", IBinder.class);

    public TelephonyRegistryStub2() {
        super("com.android.internal.telephony.ITelephonyRegistry$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
