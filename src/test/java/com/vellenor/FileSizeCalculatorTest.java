package com.vellenor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSizeCalculatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sumsFilesInTheWholeTreeAndCountsNothingForNullOrPlainFile() throws IOException {
        File root = tmp.newFolder("game");
        write(new File(root, "base.apk"), 100);
        write(new File(root, "lib/arm64/libgame.so"), 20);
        write(new File(root, "data/a/b/save.dat"), 3);
        new File(root, "empty").mkdirs();

        assertEquals(123L, FileSizeCalculator.INSTANCE.computeDirectorySize(root));
        assertEquals(0L, FileSizeCalculator.INSTANCE.computeDirectorySize(null));
        assertEquals(0L, FileSizeCalculator.INSTANCE.computeDirectorySize(new File(root, "base.apk")));
    }
}
