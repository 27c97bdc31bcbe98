package com.vellenor.dummy;

import com.netease.nis.sdkwrapper.Utils;
import com.vellenor.annotation.NEJ2CProtect;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Singleton that extracts native libraries from an APK.
 */
@NEJ2CProtect
public final class NativeLibMatcher {
    public static final NativeLibMatcher INSTANCE = new NativeLibMatcher();
    /**
     * Matches only lib/<abi>/<name>.so entries exactly one directory deep; group 1 is the ABI and
     * group 2 is the file name.
     */
    public static final Pattern LIB_PATTERN = Pattern.compile("^lib/([^/]+)/([^/]+\\.so)$");

    /**
     * Returns an int status or count for extracting the libraries of the given ABI into targetDir.
     */
    public final int extractNativeLib(String abi, File apkFile, File targetDir) {
        return ((Integer) Utils.rL(new Object[]{this, abi, apkFile, targetDir, 798, 1699501567966L})).intValue();
    }
}
