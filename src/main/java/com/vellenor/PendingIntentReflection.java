/*
 * Reflection handle for android.app.PendingIntent that looks up its mTarget field once, at class
 * load, and exposes it through getTargetField.
 */
package com.vellenor;

public final class PendingIntentReflection extends BaseServiceRef {
    public static final PendingIntentReflection INSTANCE = new PendingIntentReflection();

    public static final FieldAccessor2<Object> targetField = INSTANCE.reflect.findField("mTarget");

    public PendingIntentReflection() {
        super("android.app.PendingIntent", false);
    }

    public final FieldAccessor2<Object> getTargetField() {
        return targetField;
    }
}
