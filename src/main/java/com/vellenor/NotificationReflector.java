package com.vellenor;

public final class NotificationReflector extends BaseServiceRef {
    public static final NotificationReflector INSTANCE = new NotificationReflector();
    public static final Getter<String> channelIdField = INSTANCE.reflect.findField("mChannelId");
    public static final Getter<String> groupKeyField = INSTANCE.reflect.findField("mGroupKey");

    static {
        INSTANCE.reflect.findField("extras");
    }

    public NotificationReflector() {
        super("android.app.Notification", false);
    }

    public final Getter<String> getChannelIdField() {
        return channelIdField;
    }

    public final Getter<String> getGroupKeyField() {
        return groupKeyField;
    }
}
