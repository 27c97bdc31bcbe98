/*
 * Routes incoming IPC calls by name: the first argument selects a handler from a fixed table, and
 * the second argument and the bundle go to that handler, whose reply is returned.
 */
package com.vellenor;

import android.os.Bundle;

import java.util.Map;

import kotlin.Pair;

/**
 * 统一 ipc 调度入口
 */
public final class HookCallback implements CallHandler {
    /**
     * Built once per HookCallback; all keys are fixed strings except the game IPC entry, which is
     * keyed by whatever GameIpcHandler.getName returns.
     */
    public final Map<String, AbHandler> handlers = ArgumentSanitizer.buildMap(new Pair[]{ArgumentSanitizer.pairOf("PHANTOM_INIT", PhantomInitHandler.INSTANCE), ArgumentSanitizer.pairOf("PHANTOM_SERVICE_MANAGER", ServiceManagerHandler.INSTANCE), ArgumentSanitizer.pairOf("KEEP_ALIVE", KeepAliveCallHandler.instance), ArgumentSanitizer.pairOf(GameIpcHandler.INSTANCE.getName(), GameIpcHandler.INSTANCE), ArgumentSanitizer.pairOf("GAME_LAUNCH_STATISTICS", GameLaunchStatisticsHandler.INSTANCE), ArgumentSanitizer.pairOf("ABResultHandler", AbResultHandler.INSTANCE), ArgumentSanitizer.pairOf("DeviceScoreHandler", DeviceScoreHandler.INSTANCE), ArgumentSanitizer.pairOf("SettingsHandler", SettingsRequestHandler.INSTANCE), ArgumentSanitizer.pairOf("LogEventHandler", ServiceBundleProvider.INSTANCE)});

    @Override
    public Bundle call(String str, String str2, Bundle bundle) {
        AbHandler abHandler = this.handlers.get(str);
        if (abHandler != null) {
            return abHandler.handle(str2, bundle);
        }
        // A name with no entry in the table yields a null reply instead of an error.
        return null;
    }
}
