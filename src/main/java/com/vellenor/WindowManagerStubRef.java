/*
 * Reflection holder for the static asInterface(IBinder) method of IWindowManager$Stub. It is
 * resolved once through the singleton during class initialization and returned by the getter.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class WindowManagerStubRef extends BaseServiceRef {
    public static final WindowManagerStubRef INSTANCE = new WindowManagerStubRef();

    public static final EasyReflect.ReflectMethod<IInterface> asInterface = WindowManagerStubRef.INSTANCE.findMethod("asInterface", IBinder.class);

    public WindowManagerStubRef() {
        super("android.view.IWindowManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterface;
    }
}
