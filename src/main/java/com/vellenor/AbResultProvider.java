package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTABResultCallback;

/**
 * Main-process side of "ABResultHandler": asks the host's A/B callback.
 */
public final class AbResultProvider implements AbHandler {
    public static final AbResultProvider INSTANCE = new AbResultProvider();
    public static IPTABResultCallback callback;

    /**
     * Without a callback or a name there is no result, and the asking side keeps its default.
     */
    @Override
    public Bundle handle(String method, Bundle extras) {
        if (!"method_ab_result".equals(method) && !"method_internal_ab_result".equals(method)) {
            return null;
        }
        IPTABResultCallback abCallback = callback;
        String abName = extras == null ? null : extras.getString("key_ab_name");
        if (abCallback == null || abName == null) {
            return null;
        }
        Bundle result = new Bundle();
        result.putInt("key_ab_result", abCallback.getABResult(abName));
        return result;
    }
}
