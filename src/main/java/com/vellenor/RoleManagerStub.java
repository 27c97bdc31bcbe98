package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class RoleManagerStub extends BaseServiceRef {
    public static final RoleManagerStub INSTANCE = new RoleManagerStub();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public RoleManagerStub() {
        super("android.app.role.IRoleManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
