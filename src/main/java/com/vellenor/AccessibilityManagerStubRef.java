package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class AccessibilityManagerStubRef extends BaseServiceRef {
    public static final AccessibilityManagerStubRef INSTANCE = new AccessibilityManagerStubRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public AccessibilityManagerStubRef() {
        super("android.view.accessibility.IAccessibilityManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
