package com.vellenor;

import android.content.Intent;

/**
 * Sends an event broadcast to the host's receiver.
 */
public final class BroadcastTask implements Runnable {
    public final Intent intent;

    public BroadcastTask(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        PhantomSdk.INSTANCE.getHostRuntime().getHostApplication().sendBroadcast(intent);
    }
}
