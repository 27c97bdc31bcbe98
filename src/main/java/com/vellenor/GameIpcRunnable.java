/*
 * Sends a stored Bundle through the package client's proxy under the "GAME_IPC" key when run, so
 * the send can be handed to any executor as a Runnable.
 */
package com.vellenor;

import android.os.Bundle;

import com.vellenor.dummy.PackageClient;

public final class GameIpcRunnable implements Runnable {
    public final PackageClient client;
    public final Bundle bundle;

    public GameIpcRunnable(PackageClient packageClient, String name, Bundle bundle) {
        this.client = packageClient;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        try {
            this.client.proxy.send("GAME_IPC", null, this.bundle);
        } catch (Throwable error) {
            // rethrow passes any Throwable, checked ones included, through unchanged, because
            // Runnable.run cannot declare them.
            throw rethrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable last) throws T {
        throw (T) last;
    }
}
