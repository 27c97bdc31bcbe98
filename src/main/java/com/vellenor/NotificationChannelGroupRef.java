package com.vellenor;

import android.app.NotificationChannel;

import java.util.List;

public final class NotificationChannelGroupRef extends BaseServiceRef {
    public static final NotificationChannelGroupRef INSTANCE = new NotificationChannelGroupRef();
    public static final FieldAccessor2<List<NotificationChannel>> channelsField = INSTANCE.reflect.findField("mChannels");

    public NotificationChannelGroupRef() {
        super("android.app.NotificationChannelGroup", false);
    }

    public final FieldAccessor2<List<NotificationChannel>> getChannelsField() {
        return channelsField;
    }
}
