/*
 * Reflection handle on NotificationChannel's private mId field, exposed as channelId; the
 * singleton is declared before the lookup that uses it during class initialization.
 */
package com.vellenor;

public final class NotificationChannelRef extends BaseServiceRef {
    public static final NotificationChannelRef INSTANCE = new NotificationChannelRef();

    public static final FieldAccessor2<String> channelId = NotificationChannelRef.INSTANCE.reflect.findField("mId");

    public NotificationChannelRef() {
        super("android.app.NotificationChannel", false);
    }

    public final FieldAccessor2<String> getChannelId() {
        return channelId;
    }
}
