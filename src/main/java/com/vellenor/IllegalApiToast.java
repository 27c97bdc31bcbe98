/*
 * Runnable singleton that shows a short toast with the fixed text "use illegal api" on the game
 * application taken from the phantom runtime.
 */
package com.vellenor;

import android.widget.Toast;

public final class IllegalApiToast implements Runnable {
    public static final IllegalApiToast INSTANCE = new IllegalApiToast();

    /**
     * Must run on a Looper thread.
     */
    @Override
    public final void run() {
        Toast.makeText(PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication(), "use illegal api", Toast.LENGTH_SHORT).show();
    }
}
