package com.vellenor;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/**
 * The event's data for AsyncEventTask; a null bundle becomes an empty one, since the broadcast
 * adds the device info to it.
 */
public final class EventBundleSupplier implements Function0<Bundle> {
    public final Bundle bundle;
    public final String eventName;

    public EventBundleSupplier(Bundle bundle, String eventName) {
        this.bundle = bundle;
        this.eventName = eventName;
    }

    @Override
    public Bundle invoke() {
        return bundle != null ? bundle : new Bundle();
    }
}
