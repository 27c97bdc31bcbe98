package com.vellenor;

import android.os.Bundle;

/**
 * Server side of "DeviceScoreHandler": the host's device score lives in the main process, so the
 * call is passed on there (DeviceScoreBridge).
 */
public final class DeviceScoreHandler implements AbHandler {
    public static final DeviceScoreHandler INSTANCE = new DeviceScoreHandler();

    @Override
    public Bundle handle(String method, Bundle extras) {
        if (!"method_device_score_result".equals(method)) {
            return null;
        }
        try {
            return ProviderAuthorityHolder.INSTANCE.callProvider(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication(), "DeviceScoreHandler", method, extras);
        } catch (Exception e) {
            Logger.logPtException(e);
            return null;
        }
    }
}
