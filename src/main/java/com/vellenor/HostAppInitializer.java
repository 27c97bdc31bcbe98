package com.vellenor;

import android.app.Application;

import com.vellenor.clib.utils.DebugUtils;

public final class HostAppInitializer extends HostAppBase {
    @Override
    public void onHostAppAttachBaseContext(Application application) {
        // Runs while the host attaches its base context, before other startup work.
        DebugUtils.instance.enableCheckJni(false);
    }
}
