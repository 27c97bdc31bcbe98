/*
 * Answers the method_device_score_result request with a bundle holding the score from the
 * registered IPTDeviceScoreCallback. Any other method name gets null.
 */
package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTDeviceScoreCallback;

public final class DeviceScoreBridge implements AbHandler {
    public static IPTDeviceScoreCallback deviceScoreCallback;
    public static final DeviceScoreBridge INSTANCE = new DeviceScoreBridge();

    @Override
    public final Bundle handle(String method, Bundle extras) {
        if ("method_device_score_result".equals(method)) {
            IPTDeviceScoreCallback callback = deviceScoreCallback;
            // With no callback registered, the pair is still built, but with a null value.
            return ArgumentSanitizer.bundleOf(ArgumentSanitizer.pairOf("key_device_score_result", callback == null ? null : callback.getDeviceScore()));
        }
        return null;
    }
}
