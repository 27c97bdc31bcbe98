package com.vellenor;

import android.app.Application;
import android.content.Intent;

/**
 * Replays the intents of a game's PendingIntent: each is started through the SDK's activity
 * manager in the game's stub.
 */
public final class PendingIntentDispatcher {
    public static final PendingIntentDispatcher instance = new PendingIntentDispatcher();

    public void dispatchIntent(Application app, Integer requestCode, Intent[] intents) {
        for (Intent intent : intents) {
            int result = ActivityManagerProxy.INSTANCE.startActivity(intent, null, null, requestCode, null, false);
            if (result != ActivityManagerConstants.startSuccess) {
                Logger.log("PTPendingIntent", "not resolved: " + intent + " in " + app.getPackageName(), null, 4);
            }
        }
    }
}
