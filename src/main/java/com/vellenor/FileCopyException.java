package com.vellenor;

import java.io.File;
import java.io.IOException;

public class FileCopyException extends IOException {

    /**
     * Builds "file -> file2: str", leaving out each part whose value is null.
     */
    private static String buildMessage(final File file, final File file2, final String str) {
        String pair;
        final StringBuilder sb = new StringBuilder(file.toString());
        if (file2 != null) {
            sb.append(" -> " + file2);
        }
        if (str != null) {
            sb.append(": " + str);
        }
        pair = sb.toString();
        return pair;
    }

    /**
     * The first file must not be null, because its string starts the message.
     */
    public FileCopyException(final File file, final File file2, final String str) {
        super(buildMessage(file, file2, str));
    }

}
