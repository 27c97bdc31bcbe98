/*
 * Mask bits 2 and 4 replace the second file and the name with null before they reach the
 * superclass. For example, mask 6 drops both, and mask 0 keeps both.
 */
package com.vellenor;

import java.io.File;

public final class FileRef extends FileCopyException {
    public FileRef(File file, File file2, String name, int mask) {
        super(file, (mask & 2) != 0 ? null : file2, (mask & 4) != 0 ? null : name);
    }
}
