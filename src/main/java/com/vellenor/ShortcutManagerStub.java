package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class ShortcutManagerStub extends BaseServiceRef {
    public static final ShortcutManagerStub INSTANCE = new ShortcutManagerStub();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public ShortcutManagerStub() {
        super("android.content.pm.IShortcutService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
