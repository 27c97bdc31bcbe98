package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class PowerManagerStubReflector extends BaseServiceRef {
    public static final PowerManagerStubReflector INSTANCE = new PowerManagerStubReflector();
    public static final EasyReflect.ReflectMethod<IInterface> asInterface;

    static {
        // asInterface takes a single IBinder, matching the generated Stub signature.
        // Resolved once when the class loads; the getter returns this shared instance.
        asInterface = INSTANCE.staticMethod("asInterface", IBinder.class);
    }

    public PowerManagerStubReflector() {
        super("android.os.IPowerManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterface;
    }
}
