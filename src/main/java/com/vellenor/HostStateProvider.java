package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTHostStateCallback;

/**
 * Main-process side of "HostStateHandler": whether the host is in the foreground. Without a
 * callback there is no answer.
 */
public final class HostStateProvider implements AbHandler {
    public static final HostStateProvider INSTANCE = new HostStateProvider();
    public static IPTHostStateCallback callback;

    @Override
    public Bundle handle(String method, Bundle extras) {
        IPTHostStateCallback stateCallback = callback;
        if (!"method_host_state_result".equals(method) || stateCallback == null) {
            return null;
        }
        Bundle result = new Bundle();
        result.putBoolean("key_host_state_result", stateCallback.isForeground());
        return result;
    }
}
