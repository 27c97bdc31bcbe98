package com.vellenor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * The A/B file: the host's values written as properties in the host's files directory, which
 * every process of the host app reads.
 */
public final class AbWriter {
    private static volatile Properties values;

    private static File file() {
        return new File(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication().getFilesDir(), "phantom_ab_result");
    }

    /**
     * Replaces the file with the given map; entries with a null key or value are left out. The
     * file is written aside and renamed so that a reader never sees half of it.
     */
    public static synchronized void write(Map<String, Integer> abMap) {
        Properties props = new Properties();
        for (Map.Entry<String, Integer> entry : abMap.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                props.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        File target = file();
        File tmp = new File(target.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            props.store(out, null);
        } catch (IOException e) {
            Logger.logPtException(e);
            return;
        }
        if (tmp.renameTo(target)) {
            values = props;
        }
    }

    /**
     * The value under key, or def when the file, the key or a number is missing. The file is read
     * once per process.
     */
    public static int read(String key, int def) {
        Properties props = values;
        if (props == null) {
            props = new Properties();
            File target = file();
            if (target.exists()) {
                try (FileInputStream in = new FileInputStream(target)) {
                    props.load(in);
                } catch (IOException e) {
                    Logger.logPtException(e);
                }
            }
            values = props;
        }
        String value = props.getProperty(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
