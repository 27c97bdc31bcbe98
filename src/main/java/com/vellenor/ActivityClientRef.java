package com.vellenor;

public final class ActivityClientRef extends BaseServiceRef {

    public static final ActivityClientRef INSTANCE = new ActivityClientRef();
    public static final EasyReflect.ReflectMethod<Object> setControllerRef;

    static {
        setControllerRef = ActivityClientRef.INSTANCE.staticMethod("setActivityClientController");
        ActivityClientRef.INSTANCE.staticMethod("getInstance");
        ActivityClientRef.INSTANCE.method("finishActivity");
    }

    public ActivityClientRef() {
        super("android.app.ActivityClient", false);
    }

    public final EasyReflect.ReflectMethod<Object> getSetControllerRef() {
        return ActivityClientRef.setControllerRef;
    }
}
