package com.vellenor;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The clients bound to a plugin service through one intent.
 */
public final class IntentBinding {
    public final List<IBinder> binders = new ArrayList<>();
}
