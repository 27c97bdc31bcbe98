package com.vellenor;

public final class NotificationReflector extends BaseServiceRef {
    public static final NotificationReflector INSTANCE = new NotificationReflector();
    public static final FieldAccessor2<String> channelIdField = INSTANCE.reflect.findField("mChannelId");
    public static final FieldAccessor2<String> groupKeyField = INSTANCE.reflect.findField("mGroupKey");

    static {
        INSTANCE.reflect.findField("extras");
    }

    public NotificationReflector() {
        super("android.app.Notification", false);
    }

    public final FieldAccessor2<String> getChannelIdField() {
        return channelIdField;
    }

    public final FieldAccessor2<String> getGroupKeyField() {
        return groupKeyField;
    }
}
