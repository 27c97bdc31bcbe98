/*
 * Routes a named call to one of six handlers fixed at construction. call looks up handlerName in
 * the map built in the constructor and forwards method and bundle to that handler's handle,
 * returning its Bundle.
 */
package com.vellenor;

import android.os.Bundle;

import java.util.Map;

public final class CallDispatcher implements CallHandler {
    public final Map<String, AbHandler> handlers;

    public CallDispatcher() {
        this.handlers = ArgumentSanitizer.toMap(
                ArgumentSanitizer.pair("CrashHandler", CrashEventHandler.INSTANCE),
                ArgumentSanitizer.pair("LogEventHandler", EventBridge.INSTANCE),
                ArgumentSanitizer.pair("ABResultHandler", AbResultProvider.INSTANCE),
                ArgumentSanitizer.pair("SettingsHandler", SettingsProvider.INSTANCE),
                ArgumentSanitizer.pair("DeviceScoreHandler", DeviceScoreBridge.INSTANCE),
                ArgumentSanitizer.pair("HostStateHandler", HostStateProvider.INSTANCE));
    }

    @Override
    public Bundle call(String handlerName, String method, Bundle bundle) {
        AbHandler abHandler = handlers.get(handlerName);
        if (abHandler != null) {
            return abHandler.handle(method, bundle);
        }
        return null;
    }
}
