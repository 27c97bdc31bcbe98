package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class TelephonyRegistryStubRef extends BaseServiceRef {
    public static final TelephonyRegistryStubRef instance = new TelephonyRegistryStubRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = instance.staticMethod("asInterface", IBinder.class);

    public TelephonyRegistryStubRef() {
        super("com.android.internal.telephony.ITelephonyRegistry$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
