package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTEventLog;

/**
 * An in-process singleton event service in which both calls end in onEventAsync. That method drops
 * events whose name is null or empty and forwards the rest as a "method_event" to EventBridge's
 * event log when one is set.
 */
public final class LocalEventStub extends LogEventManagerService {
    public static final LocalEventStub instance;

    static {
        instance = new LocalEventStub();
    }

    @Override // com.vellenor.EventService
    public void onEvent(String eventName, Bundle data) {
        onEventAsync(eventName, data);
    }

    @Override // com.vellenor.EventService
    public void onEventAsync(String eventName, Bundle data) {
        if (eventName == null || eventName.length() == 0) {
            return;
        }
        // Read once into a local so the null check and the call see the same instance.
        IPTEventLog eventLog = EventBridge.eventLog;
        if (eventLog != null) {
            eventLog.onPostEvent("method_event", ArgumentSanitizer.bundleOf(
                ArgumentSanitizer.pairOf("phantom_event_name", eventName),
                ArgumentSanitizer.pairOf("phantom_event_data", data)
            ));
        }
    }
}
