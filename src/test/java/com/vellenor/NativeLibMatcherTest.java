package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.vellenor.dummy.NativeLibMatcher;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeLibMatcherTest {
    /** Built by the pom: version 2 holds lib/armeabi-v7a/libgame.so. */
    static final File GAME_V2 = new File("target/test-apks/game-v2.apk");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiesOnlyTheChosenAbisLibraries() throws Exception {
        File libs = new File(folder.getRoot(), "lib");
        assertEquals(1, NativeLibMatcher.INSTANCE.extractNativeLib("armeabi-v7a", GAME_V2, libs));
        assertEquals("a game library", new String(Files.readAllBytes(new File(libs, "libgame.so").toPath())));

        File none = new File(folder.getRoot(), "none");
        assertEquals(0, NativeLibMatcher.INSTANCE.extractNativeLib("x86_64", GAME_V2, none));
        assertFalse(none.exists());
        assertEquals(-1, NativeLibMatcher.INSTANCE.extractNativeLib("armeabi-v7a", new File(folder.getRoot(), "missing.apk"), none));
    }
}
