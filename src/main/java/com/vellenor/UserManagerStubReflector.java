package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class UserManagerStubReflector extends BaseServiceRef {
    public static final UserManagerStubReflector INSTANCE = new UserManagerStubReflector();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.findMethod("asInterface", IBinder.class);

    public UserManagerStubReflector() {
        super("android.os.IUserManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
