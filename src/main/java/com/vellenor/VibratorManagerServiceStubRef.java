/*
 * Reflection holder for the static asInterface(IBinder) method of IVibratorManagerService$Stub. It
 * is resolved once through the singleton, which must be declared first because the lookup reads it
 * during class initialization.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class VibratorManagerServiceStubRef extends BaseServiceRef {
    public static final VibratorManagerServiceStubRef INSTANCE = new VibratorManagerServiceStubRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterface = VibratorManagerServiceStubRef.INSTANCE.findMethod("asInterface", IBinder.class);

    public VibratorManagerServiceStubRef() {
        super("android.os.IVibratorManagerService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterface;
    }
}
