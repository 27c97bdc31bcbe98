/*
 * Reads android.app.ActivityManager members by reflection once, when the class initializes, and
 * exposes them as static fields and matching instance getters. Each int constant comes from the
 * platform field of the same name. It falls back to a built-in default when the field handle is
 * null or the field reads as null. INSTANCE is declared first because every later static
 * initializer calls into it, and Java runs static initializers in textual order.
 */
package com.vellenor;

public final class ActivityManagerConstants extends BaseServiceRef {

    public static final ActivityManagerConstants INSTANCE = new ActivityManagerConstants();

    public final static Callback<Object> activityManagerSingleton = INSTANCE.findField("IActivityManagerSingleton");

    /**
     * If this field handle is null or reads as null, intValue returns 2. The other constants work
     * the same way with their own defaults.
     */
    public final static int intentSenderActivity = intValue(INSTANCE.findField("INTENT_SENDER_ACTIVITY"), 2);

    public final static int intentSenderActivityResult = intValue(INSTANCE.findField("INTENT_SENDER_ACTIVITY_RESULT"), 3);

    public final static int intentSenderBroadcast = intValue(INSTANCE.findField("INTENT_SENDER_BROADCAST"), 1);

    public final static int intentSenderForegroundService = intValue(INSTANCE.findField("INTENT_SENDER_FOREGROUND_SERVICE"), 5);

    public final static int intentSenderService = intValue(INSTANCE.findField("INTENT_SENDER_SERVICE"), 4);

    static {
        INSTANCE.findMethod("getService");
    }

    public final static EasyReflect.ReflectMethod<Boolean> isStartResultSuccessfulMethod = INSTANCE.findMethod("isStartResultSuccessful", Integer.TYPE);

    /**
     * Defaults to -1 when the field is missing.
     */
    public final static int startIntentNotResolved = intValue(INSTANCE.findField("START_INTENT_NOT_RESOLVED"), -1);

    public final static int startSuccess = intValue(INSTANCE.findField("START_SUCCESS"), 0);

    public ActivityManagerConstants() {
        super("android.app.ActivityManager", false);
    }

    // Reads an Integer constant through reflection, falling back to the default when missing.
    private static int intValue(Callback<?> field, int defaultValue) {
        // The cast expects the reflected field to hold an Integer. A field of any other type would
        // raise ClassCastException here rather than fall back to the default.
        Integer value = field != null ? (Integer) field.get() : null;
        return value != null ? value : defaultValue;
    }

    public final Callback<Object> getActivityManagerSingleton() {
        return activityManagerSingleton;
    }

    public final int getIntentSenderActivity() {
        return intentSenderActivity;
    }

    public final int getIntentSenderActivityResult() {
        return intentSenderActivityResult;
    }

    public final int getIntentSenderBroadcast() {
        return intentSenderBroadcast;
    }

    public final int getIntentSenderForegroundService() {
        return intentSenderForegroundService;
    }

    public final int getIntentSenderService() {
        return intentSenderService;
    }

    public final int getStartIntentNotResolved() {
        return startIntentNotResolved;
    }

    public final int getStartSuccess() {
        return startSuccess;
    }

    public final EasyReflect.ReflectMethod<Boolean> getIsStartResultSuccessfulMethod() {
        return isStartResultSuccessfulMethod;
    }
}
