package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTDeviceScoreCallback;

public final class DeviceScoreBridge implements AbHandler {
    public static IPTDeviceScoreCallback deviceScoreCallback;
    public static final DeviceScoreBridge INSTANCE = new DeviceScoreBridge();

    @Override
    public final Bundle handle(String str, Bundle bundle) {
        if (str != null && str.hashCode() == -778614443 && str.equals("method_device_score_result")) {
            IPTDeviceScoreCallback iPTDeviceScoreCallback = deviceScoreCallback;
            return ArgumentSanitizer.bundleOf(new Pair2[]{ArgumentSanitizer.pairOf("key_device_score_result", iPTDeviceScoreCallback == null ? null : iPTDeviceScoreCallback.getDeviceScore())});
        }
        return null;
    }
}
