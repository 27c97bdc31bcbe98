package com.vellenor.dummy;

import android.app.Activity;
import android.content.Context;

/**
 * Follows a game launch in the game process: the package whose context became ready with the
 * launch bit (mask 1) is launching; once its Application has been made, its first activity is
 * the launch's.
 */
public final class ActivityTracker {
    private static String launchingPackage;
    private static Activity launchActivity;
    private static boolean applicationMade;

    public static synchronized void onContextReady(Context context, boolean relaunch, int mask) {
        if ((mask & 1) != 0 && !relaunch && launchActivity == null) {
            launchingPackage = context.getPackageName();
            applicationMade = false;
        }
    }

    public static synchronized void onActivityCreate(Activity activity) {
        if (launchActivity == null && isTracked(activity)) {
            launchActivity = activity;
        }
    }

    /** Whether the activity is the launch's, or would be as the launching package's first. */
    public static synchronized boolean isTracked(Activity activity) {
        return launchActivity != null ? launchActivity == activity : applicationMade && activity.getPackageName().equals(launchingPackage);
    }

    /** The making of the context's Application is over, whether it succeeded or threw. */
    public static synchronized void endTracking(Context context) {
        if (context != null && context.getPackageName().equals(launchingPackage)) {
            applicationMade = true;
        }
    }
}
