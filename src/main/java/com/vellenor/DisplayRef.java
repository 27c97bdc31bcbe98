/*
 * Reflection handles for android.hardware.display.DisplayManagerGlobal, both resolved at class
 * load: the mDm field, fetched through the reflect helper, and the getInstance method.
 */
package com.vellenor;

public final class DisplayRef extends BaseServiceRef {
    public static final DisplayRef INSTANCE = new DisplayRef();

    /**
     * Relies on INSTANCE being initialized on the line above.
     */
    public static final FieldAccessor2<Object> displayManagerField = INSTANCE.reflect.findField("mDm");
    public static final EasyReflect.ReflectMethod<Object> getInstanceMethod = INSTANCE.findMethod("getInstance");

    public DisplayRef() {
        super("android.hardware.display.DisplayManagerGlobal", false);
    }

    public final EasyReflect.ReflectMethod<Object> getInstanceMethod() {
        return getInstanceMethod;
    }

    public final FieldAccessor2<Object> getDisplayManager() {
        return displayManagerField;
    }
}
