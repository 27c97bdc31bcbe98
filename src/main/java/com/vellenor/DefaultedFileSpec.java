package com.vellenor;

import java.io.File;

/**
 * Flag bit 2 drops the destination and flag bit 4 drops the prefix. Example: flags 6 pass null for
 * both.
 */
public final class DefaultedFileSpec extends FileCopyException {
    public DefaultedFileSpec(File source, File destination, String prefix, int flags) {
        super(source,
                (flags & 2) != 0 ? null : destination,
                (flags & 4) != 0 ? null : prefix);
    }
}
