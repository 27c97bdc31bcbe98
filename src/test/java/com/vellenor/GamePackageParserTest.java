package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.vellenor.dummy.ActivityData;
import com.vellenor.dummy.PackageParcel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePackageParserTest {
    /** Built by the pom from src/test/apk/AndroidManifest.xml. */
    static final File GAME_V1 = new File("target/test-apks/game-v1.apk");

    private static ActivityData named(java.util.List<ActivityData> list, String name) {
        for (ActivityData data : list) {
            if (data.activityInfo.name.equals(name)) {
                return data;
            }
        }
        throw new AssertionError(name + " not parsed");
    }

    @Test
    public void apkParsesIntoThePositionsTheReadersUseAndCrossesAParcel() {
        PackageParcel parsed = GamePackageParser.INSTANCE.parse(GAME_V1);
        assertEquals("com.example.puzzle", parsed.packageName);
        assertEquals(1, parsed.versionCode);
        assertEquals("1.0", parsed.versionName);
        named(parsed.activities, "com.example.puzzle.MainActivity");
        named(parsed.receivers, "com.example.puzzle.BootReceiver");
        assertEquals("com.example.puzzle.MusicService", parsed.services.get(0).serviceInfo.name);
        assertEquals("com.example.puzzle.saves", parsed.providers.get(0).providerInfo.authority);
        assertEquals("com.example.puzzle.permission.SAVE", parsed.permissionEntries.get(0).info.name);
        assertTrue(parsed.requestedPermissions.contains("android.permission.VIBRATE"));

        Parcel parcel = Parcel.obtain();
        parsed.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PackageParcel read = PackageParcel.CREATOR.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        assertTrue(read.initialized);
        ActivityData main = named(read.activities, "com.example.puzzle.MainActivity");
        assertSame(read, main.owner);
        assertSame(main, main.intentInfos.get(0).activity);
        assertTrue(main.intentInfos.get(0).filter.hasAction(Intent.ACTION_MAIN));
        ActivityData boot = named(read.receivers, "com.example.puzzle.BootReceiver");
        assertTrue(boot.intentInfos.get(0).filter.hasAction(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("com.example.puzzle.MusicService", read.services.get(0).serviceInfo.name);
        assertEquals("com.example.puzzle.saves", read.providers.get(0).providerInfo.authority);
        assertEquals("com.example.puzzle.permission.SAVE", read.permissionEntries.get(0).info.name);
        parcel.recycle();

        assertNull(GamePackageParser.INSTANCE.parse(new File("pom.xml")));
    }
}
