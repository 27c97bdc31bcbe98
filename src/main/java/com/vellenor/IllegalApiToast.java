package com.vellenor;

import android.widget.Toast;

public final class IllegalApiToast implements Runnable {
    public static final IllegalApiToast INSTANCE = new IllegalApiToast();

    /**
     * Must run on a Looper thread; duration 0 is Toast.LENGTH_SHORT.
     */
    @Override
    public final void run() {
        Toast.makeText(PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication(), "use illegal api", 0).show();
    }
}
