package com.vellenor;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    /**
     * "notification" is Context.NOTIFICATION_SERVICE, and the cast expects a NotificationManager
     * back.
     */
    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
    }
}
