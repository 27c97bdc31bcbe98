/*
 * Binder proxy for the wifiscanner service that registers getAvailableChannels with a fixed Bundle
 * holding an empty Channels integer list.
 */
package com.vellenor;

import android.os.Bundle;

import java.util.ArrayList;

public final class WifiScannerServiceStub extends BaseBinderProxy {
    public WifiScannerServiceStub() {
        super(WifiScannerStub.INSTANCE.getAsInterfaceMethod(), "wifiscanner", null, 4);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("Channels", new ArrayList<Integer>());

        ArgumentSanitizer.addMethodWithValue(this, "getAvailableChannels", bundle, null, null, null, 28);
    }
}
