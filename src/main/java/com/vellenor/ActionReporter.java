package com.vellenor;

import android.content.Intent;

/**
 * Reports what became of the game's activity starts as game-fix events.
 */
public final class ActionReporter {
    public static final ActionReporter INSTANCE = new ActionReporter();

    /**
     * Bit 4 defaults data to the intent, bit 8 pkgName to the game package.
     */
    public static void report(ActionReporter reporter, String reason, Intent intent, String data, String pkgName, int defaults) {
        if ((defaults & 4) != 0) data = intent.toUri(0);
        if ((defaults & 8) != 0) pkgName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        reporter.report(reason, data, pkgName);
    }

    public final void report(String reason, String data, String pkgName) {
        EventTracker.instance.reportGameFix(reason, data, pkgName, false);
    }

    public final void recordIntent(Intent intent) {
        report(this, "ApkInstallIntent", intent, null, null, 12);
    }

    public final void recordDispatch(Intent intent) {
        report(this, "DispatchToHost", intent, null, null, 12);
    }
}
