package com.vellenor.clib.sandbox;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PTCIORedirectorTest {
    @Test
    public void pathsInTheGamesFoldersGoUnderGamepluginsAndOthersAreLeft() {
        // The host's package and folders as a device lays them out.
        Context host = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.vellenor";
            }

            @Override
            public File getFilesDir() {
                return new File("/data/user/0/com.vellenor/files");
            }

            @Override
            public File getExternalCacheDir() {
                return new File("/storage/emulated/0/Android/data/com.vellenor/cache");
            }
        };
        ApplicationInfo game = new ApplicationInfo();
        game.packageName = "com.example.game";
        new PTCIORedirector(game, host, "/data/user/0/com.vellenor/gameplugins/com.example.game");

        assertEquals("/data/user/0/com.vellenor/gameplugins/com.example.game/files/save.dat",
                PTCIORedirector.redirectPath("/data/user/0/com.example.game/files/save.dat"));
        assertEquals("/storage/emulated/0/Android/obb/com.vellenor/gameplugins/com.example.game",
                PTCIORedirector.redirectPath("/storage/emulated/0/Android/obb/com.example.game"));
        assertEquals("/data/user/0/com.example.gamex/files", PTCIORedirector.redirectPath("/data/user/0/com.example.gamex/files"));
        assertEquals("/data/user/0/com.vellenor/files/a", PTCIORedirector.redirectPath("/data/user/0/com.vellenor/files/a"));
        assertEquals("/sdcard/com.example.game/a", PTCIORedirector.redirectPath("/sdcard/com.example.game/a"));
    }
}
