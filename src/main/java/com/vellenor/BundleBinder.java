package com.vellenor;

import android.os.Binder;
import android.os.Bundle;

/**
 * The command of a started service: a binder of its own, in a Bundle under "command_binder".
 */
public final class BundleBinder extends Binder {
    public final Bundle bundle = new Bundle();

    public BundleBinder() {
        bundle.putBinder("command_binder", this);
    }
}
