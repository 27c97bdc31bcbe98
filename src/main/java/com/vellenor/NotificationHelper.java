/*
 * Holds a Context and the NotificationManager taken from it at construction. A null context makes
 * the constructor throw NullPointerException, and the cast requires the service to be a
 * NotificationManager.
 */
package com.vellenor;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    /**
     * The cast expects a NotificationManager back.
     */
    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
