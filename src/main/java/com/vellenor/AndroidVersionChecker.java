package com.vellenor;

import android.os.Build;

// Each check is also true on a preview build of the release before the named one.
public final class AndroidVersionChecker {
    public static final AndroidVersionChecker INSTANCE = new AndroidVersionChecker();

    public AndroidVersionChecker() {
    }

    /**
     * Example: SDK 29 with a preview value above 0 counts as R, while plain 29 does not.
     */
    public final boolean isAtLeastR() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.Q || (currentSdkVersion == Build.VERSION_CODES.Q && getPreviewSdkInt() > 0);
    }

    public final boolean isAtLeastM() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1 || (currentSdkVersion == Build.VERSION_CODES.LOLLIPOP_MR1 && getPreviewSdkInt() > 0);
    }

    public final boolean isAtLeastN() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.M || (currentSdkVersion == Build.VERSION_CODES.M && getPreviewSdkInt() > 0);
    }

    public final boolean isAtLeastO() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.N_MR1 || (currentSdkVersion == Build.VERSION_CODES.N_MR1 && getPreviewSdkInt() > 0);
    }

    public final boolean isAtLeastP() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.O_MR1 || (currentSdkVersion == Build.VERSION_CODES.O_MR1 && getPreviewSdkInt() > 0);
    }

    public final boolean isAtLeastQ() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.P || (currentSdkVersion == Build.VERSION_CODES.P && getPreviewSdkInt() > 0);
    }

    public final boolean isAtLeastS() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.R || (currentSdkVersion == Build.VERSION_CODES.R && getPreviewSdkInt() > 0);
    }

    public final boolean isAtLeastT() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        return currentSdkVersion > Build.VERSION_CODES.S_V2 || (currentSdkVersion == Build.VERSION_CODES.S_V2 && getPreviewSdkInt() > 0);
    }

    /**
     * Reads the preview value only on SDK 23 or above; on older releases or any read failure it is
     * 0, which counts as no preview.
     */
    public final int getPreviewSdkInt() {
        int result = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result = Build.VERSION.PREVIEW_SDK_INT;
            } catch (Throwable th) {
                Logger.logError(th);
            }
        }

        return result;
    }
}
