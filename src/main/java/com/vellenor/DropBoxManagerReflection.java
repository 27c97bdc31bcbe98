/*
 * Resolves asInterface on the IDropBoxManagerService stub once, when the class loads. The lookup
 * names no parameter types, and the handle is exposed statically and through getAsInterface.
 */
package com.vellenor;

import android.os.IInterface;

public final class DropBoxManagerReflection extends BaseServiceRef {

    public final static DropBoxManagerReflection INSTANCE = new DropBoxManagerReflection();

    public final static EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.findMethod("asInterface");

    public DropBoxManagerReflection() {
        super("com.android.internal.os.IDropBoxManagerService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
