/*
 * Reflects on android.app.ActivityTaskManager and keeps a shared accessor to its static
 * IActivityTaskManagerSingleton field, resolved once during class initialization.
 */
package com.vellenor;

public final class ActivityTaskManagerReflector extends BaseServiceRef {
    public static final Callback<Object> singletonHolder;
    public static final ActivityTaskManagerReflector INSTANCE = new ActivityTaskManagerReflector();

    static {
        // Static initializers run in textual order, so INSTANCE is already built here; this block
        // placed above it would see null.
        singletonHolder = INSTANCE.staticField("IActivityTaskManagerSingleton");
    }

    public ActivityTaskManagerReflector() {
        super("android.app.ActivityTaskManager", false);
    }

    public final Callback<Object> getSingletonHolder() {
        return singletonHolder;
    }
}
