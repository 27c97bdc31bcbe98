/*
 * Extracts the native libraries of one ABI from an APK into a directory. InstallManager first
 * picks the ABI using the same entry pattern and then calls extractNativeLib.
 */
package com.vellenor.dummy;

import com.vellenor.annotation.NEJ2CProtect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@NEJ2CProtect
public final class NativeLibMatcher {
    public static final NativeLibMatcher INSTANCE = new NativeLibMatcher();
    /**
     * Matches only entries exactly two levels under lib/, such as lib/x86_64/libmain.so: group 1
     * is the ABI and group 2 the .so file name. Deeper paths do not match.
     */
    public static final Pattern LIB_PATTERN = Pattern.compile("^lib/([^/]+)/([^/]+\\.so)$");

    /**
     * Returns an int status or count for extracting the libraries of the given ABI into targetDir.
     * Here: the number of libraries copied, or -1 when the APK cannot be read or a copy fails.
     */
    public final int extractNativeLib(String abi, File apkFile, File targetDir) {
        int count = 0;
        try (ZipFile zip = new ZipFile(apkFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                Matcher matcher = LIB_PATTERN.matcher(entry.getName());
                if (entry.isDirectory() || !matcher.matches() || !matcher.group(1).equals(abi)) {
                    continue;
                }
                // The directory is created only when a matching library exists, so an APK without
                // libraries for the ABI returns 0 and creates nothing.
                if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                    return -1;
                }
                // Group 2 holds no slash, so each library lands directly in targetDir; an existing
                // file with that name is overwritten.
                File target = new File(targetDir, matcher.group(2));
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                count++;
            }
        } catch (IOException e) {
            return -1;
        }
        return count;
    }
}
