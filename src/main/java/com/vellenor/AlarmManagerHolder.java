package com.vellenor;

/**
 * AlarmManager's mService, the binder an AlarmManager instance caches.
 */
public final class AlarmManagerHolder extends BaseServiceRef {
    public static final AlarmManagerHolder instance = new AlarmManagerHolder();
    public static final FieldAccessor2<Object> alarmField = instance.reflect.findField("mService");

    public AlarmManagerHolder() {
        super("android.app.AlarmManager", false);
    }

    public final FieldAccessor2<Object> getAlarmField() {
        return alarmField;
    }
}
