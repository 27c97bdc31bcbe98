/*
 * Reflects on the IHwTelephony Stub class and resolves its static asInterface(IBinder) method once
 * at class load, for callers that turn a raw binder into the telephony interface.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * 静态反射类 com.android.internal.telephony.IHwTelephony$Stub
 */
public final class HwTelephonyStubReflector extends BaseServiceRef {
    public static final HwTelephonyStubReflector INSTANCE = new HwTelephonyStubReflector();
    public static final EasyReflect.ReflectMethod<IInterface> asInterface;

    public HwTelephonyStubReflector() {
        super("com.android.internal.telephony.IHwTelephony$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterface;
    }

    static {
        // The lookup matches asInterface's single IBinder parameter; INSTANCE is already set
        // because it is declared above this block.
        asInterface = INSTANCE.staticMethod("asInterface", IBinder.class);
    }
}
