/*
 * Reflection holder for the static asInterface(IBinder) method of IPhoneSubInfo$Stub. The method
 * is resolved once through the singleton during class initialization and returned by the getter.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class PhoneSubInfoStubRef extends BaseServiceRef {
    public static final PhoneSubInfoStubRef INSTANCE = new PhoneSubInfoStubRef();

    /**
     * Giving IBinder as the parameter type makes the lookup match that exact signature rather than
     * looking up by name alone.
     */
    public static final EasyReflect.ReflectMethod<IInterface> asInterface = PhoneSubInfoStubRef.INSTANCE.findMethod("asInterface", IBinder.class);

    public PhoneSubInfoStubRef() {
        super("com.android.internal.telephony.IPhoneSubInfo$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterface;
    }
}
