/*
 * Sums the byte lengths of all files under a directory, recursing into subdirectories. A null file
 * counts as 0, and so does one whose listFiles returns null, such as a plain file.
 */
package com.vellenor;

import java.io.File;

public final class FileSizeCalculator {
    public static final FileSizeCalculator INSTANCE = new FileSizeCalculator();

    public final long computeDirectorySize(File file) {
        if (file == null) {
            return 0L;
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children == null) {
            return total;
        }
        for (File child : children) {
            total += child.isDirectory() ? computeDirectorySize(child) : child.length();
        }
        return total;
    }
}
