package com.vellenor.app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vellenor.ArgIndexHelper;
import com.vellenor.dummy.ComponentKey;

/**
 * Receives a game's broadcast PendingIntent, which the intent-sender hook wraps to this receiver,
 * and hands the game's intent on as the game's broadcast goes: a system or host action as it is,
 * the game's own under its key in the host's package, where the game's receivers listen.
 */
public final class PTDispatchReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Nothing is sent when the extras or the wrapped intent are missing.
        Intent sendIntent = bundle != null ? (Intent) bundle.get("phantom_intent_sender_intent") : null;
        if (sendIntent != null) {
            // The broadcast goes out from the receiving context, so it carries the host's identity
            // rather than the sender's.
            context.sendBroadcast(ArgIndexHelper.instance.isSystemIntent(sendIntent) ? sendIntent : new ComponentKey(sendIntent, sendIntent.getPackage(), false).getIntent());
        }
    }
}
