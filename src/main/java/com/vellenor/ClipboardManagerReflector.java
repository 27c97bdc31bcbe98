/*
 * Resolves ClipboardManager's static sService field and its instance field mService once, at class
 * load, and hands both out through getters.
 */
package com.vellenor;

/**
 * 静态反射类 {@link android.content.ClipboardManager}
 */
public final class ClipboardManagerReflector extends BaseServiceRef {
    public static final ClipboardManagerReflector INSTANCE = new ClipboardManagerReflector();
    /**
     * These initializers follow INSTANCE in textual order, so INSTANCE is non-null when they call
     * it.
     */
    public static final Callback<Object> sService = INSTANCE.staticField("sService");
    public static final FieldAccessor2<Object> mService = INSTANCE.reflect.findField("mService");

    public ClipboardManagerReflector() {
        super("android.content.ClipboardManager", false);
    }

    public final FieldAccessor2<Object> getMService() {
        return mService;
    }

    public final Callback<Object> getSService() {
        return sService;
    }
}
