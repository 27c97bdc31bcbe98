/*
 * Reflection handle for the telephony ITelephony$Stub class; it resolves the static
 * asInterface(IBinder) method once, at class load, for turning a binder into a typed interface.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class PhoneRef extends BaseServiceRef {
    public static final PhoneRef INSTANCE = new PhoneRef();

    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.findMethod("asInterface", IBinder.class);

    public PhoneRef() {
        super("com.android.internal.telephony.ITelephony$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
