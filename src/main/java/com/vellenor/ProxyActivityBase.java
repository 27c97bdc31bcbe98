package com.vellenor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base proxy activity whose creation is always reported as a failure event.
 */
public abstract class ProxyActivityBase extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is dropped on purpose, so the framework does not restore fragments for an
        // activity it cannot host.
        super.onCreate(null);
        String gamePackageName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        // A missing game package is reported as the empty string.
        EventTracker.reportGameFix$default(EventTracker.instance, "PTProxyActivityFailed", gamePackageName != null ? gamePackageName : "", null, false, 12);
    }

}
