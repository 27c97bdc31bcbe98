package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTEventLog;

/**
 * Main-process side of "LogEventHandler": hands out the binder whose events go to the host's
 * IPTEventLog.
 */
public final class EventBridge implements AbHandler {
    public static final EventBridge INSTANCE = new EventBridge();
    public static IPTEventLog eventLog;

    @Override
    public Bundle handle(String method, Bundle extras) {
        if (!"service".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        result.putBinder("service_binder", LocalEventStub.instance);
        return result;
    }
}
