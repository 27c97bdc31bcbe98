/*
 * Holds one Intent and a long timestamp in static fields shared across the whole process.
 */
package com.vellenor;

import android.content.Intent;

public final class IntentHolder {
    public static Intent intent;

    public static long timestamp;

    public static final IntentHolder INSTANCE = new IntentHolder();
}
