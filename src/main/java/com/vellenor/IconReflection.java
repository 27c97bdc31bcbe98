/*
 * Resolves private fields of android.graphics.drawable.Icon once, when the class loads, and keeps
 * accessors for mObj1, mString1 and mType that callers read through the static fields or the
 * getters.
 */
package com.vellenor;

public final class IconReflection extends BaseServiceRef {

    public static final IconReflection INSTANCE = new IconReflection();

    public static final FieldAccessor2<Object> objField = INSTANCE.reflect.findField("mObj1");

    public static final FieldAccessor2<String> stringField = INSTANCE.reflect.findField("mString1");

    /**
     * Assigned in the static block below, which runs after objField and stringField are set
     * because static initializers run in textual order.
     */
    public static final FieldAccessor2<Integer> typeField;

    static {
        INSTANCE.reflect.findField("mInt1");
        typeField = INSTANCE.reflect.findField("mType");
    }

    public IconReflection() {
        super("android.graphics.drawable.Icon", false);
    }

    public final FieldAccessor2<Object> getObjField() {
        return objField;
    }

    public final FieldAccessor2<String> getStringField() {
        return stringField;
    }

    public final FieldAccessor2<Integer> getTypeField() {
        return typeField;
    }
}
