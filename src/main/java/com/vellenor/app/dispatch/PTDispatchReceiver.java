package com.vellenor.app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class PTDispatchReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Object param = bundle != null ? bundle.get("phantom_intent_sender_intent") : null;
        Intent sendIntent = (Intent) param;
    }
}
