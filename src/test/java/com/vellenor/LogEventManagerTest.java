package com.vellenor;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The event binder's transactions: what the proxy sends is what the service side receives, the
 * synchronous call as the synchronous one.
 */
@RunWith(RobolectricTestRunner.class)
public class LogEventManagerTest {
    static final class Recorder extends LogEventManagerService {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onEvent(String eventName, Bundle data) {
            calls.add("sync:" + eventName + ":" + (data == null ? null : data.getString("k")));
        }

        @Override
        public void onEventAsync(String eventName, Bundle data) {
            calls.add("async:" + eventName + ":" + (data == null ? null : data.getString("k")));
        }
    }

    @Test
    public void proxyCallsReachTheServiceUnderTheirOwnTransaction() throws Exception {
        Recorder service = new Recorder();
        LogEventManagerProxy proxy = new LogEventManagerProxy(service);
        Bundle data = new Bundle();
        data.putString("k", "v");
        proxy.onEvent("launch", data);
        proxy.onEventAsync("exit", null);
        assertEquals("[sync:launch:v, async:exit:null]", service.calls.toString());
    }
}
