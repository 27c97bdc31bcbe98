package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class AccountServiceRef extends BaseServiceRef {
    public static final AccountServiceRef INSTANCE = new AccountServiceRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public AccountServiceRef() {
        super("android.accounts.IAccountManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
