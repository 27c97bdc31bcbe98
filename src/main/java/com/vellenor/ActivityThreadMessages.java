/*
 * Exposes handles to the message codes of the framework's android.app.ActivityThread$H handler,
 * each looked up by field name through BaseServiceRef when the class loads, with one getter per
 * handle. The static handles depend on INSTANCE, so INSTANCE must stay declared first: static
 * initializers run in text order, and moving it below would make each findField call run on null.
 */
package com.vellenor;

public final class ActivityThreadMessages extends BaseServiceRef {
    public static final ActivityThreadMessages INSTANCE = new ActivityThreadMessages();

    /**
     * Each handle is resolved once, here, and the getters below return these same objects.
     */
    public static final Callback<Integer> LAUNCH_ACTIVITY = INSTANCE.findField("LAUNCH_ACTIVITY");
    public static final Callback<Integer> STOP_ACTIVITY_SHOW = INSTANCE.findField("STOP_ACTIVITY_SHOW");
    public static final Callback<Integer> STOP_ACTIVITY_HIDE = INSTANCE.findField("STOP_ACTIVITY_HIDE");
    public static final Callback<Integer> EXECUTE_TRANSACTION = INSTANCE.findField("EXECUTE_TRANSACTION");

    public static final Callback<Integer> CREATE_SERVICE = INSTANCE.findField("CREATE_SERVICE");
    public static final Callback<Integer> SCHEDULE_CRASH = INSTANCE.findField("SCHEDULE_CRASH");

    public ActivityThreadMessages() {
        super("android.app.ActivityThread$H", false);
    }

    public final Callback<Integer> createServiceCode() {
        return CREATE_SERVICE;
    }

    public final Callback<Integer> executeTransactionCode() {
        return EXECUTE_TRANSACTION;
    }

    public final Callback<Integer> launchActivityCode() {
        return LAUNCH_ACTIVITY;
    }

    public final Callback<Integer> scheduleCrashCode() {
        return SCHEDULE_CRASH;
    }

    public final Callback<Integer> stopActivityHideCode() {
        return STOP_ACTIVITY_HIDE;
    }

    public final Callback<Integer> stopActivityShowCode() {
        return STOP_ACTIVITY_SHOW;
    }
}
