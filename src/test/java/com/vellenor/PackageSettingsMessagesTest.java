package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageSettingsMessagesTest {

    private static ApplicationInfoMessage game(String packageName, long installTime, String... permissions) {
        ApplicationInfoMessage game = ApplicationInfoMessage.DEFAULT_INSTANCE.toBuilder()
                .setLastUpdateTime(installTime + 60_000L)
                .setInstallOSVersionCode(35)
                .setInstallOSPreviewVersionCode(1)
                .build();
        ApplicationInfoMessage.applyPackageName(game, packageName);
        ApplicationInfoMessage.applyApkPath(game, "/data/games/" + packageName + "/base.apk");
        ApplicationInfoMessage.applyLibPath(game, "/data/games/" + packageName + "/lib");
        game.firstInstallTime_ = installTime;
        game.grantedPermissions_ = game.grantedPermissions_.mutableCopyWithCapacity(permissions.length);
        game.grantedPermissions_.addAll(Arrays.asList(permissions));
        return game;
    }

    @Test
    public void settingsListRoundTripsThroughBytesAndBadInputIsRejected() throws Exception {
        PackageSettingsList settings = new PackageSettingsList();
        PackageSettingsList.addPackageSettingTo(settings, game("com.example.puzzle", 1_700_000_000_000L,
                "android.permission.INTERNET", "android.permission.VIBRATE"));
        PackageSettingsList.addPackageSettingTo(settings, game("com.example.racer", 1_700_000_500_000L));
        Parser<PackageSettingsList> parser = PackageSettingsList.DEFAULT_INSTANCE.getParserForType();

        byte[] bytes = settings.toByteArray();
        PackageSettingsList parsed = parser.parseFrom(bytes);
        assertEquals(settings, parsed);
        assertEquals(1_700_000_500_000L, parsed.getPackageSettingList().get(1).getFirstInstallTime());

        // Every field goes out under its *_FIELD_NUMBER with its wire type (permissions once each).
        CodedInputStream in = CodedInputStream.newInstance(settings.getPackageSettingList().get(0).toByteArray());
        List<Integer> tags = new ArrayList<>();
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            tags.add(tag);
            in.skipField(tag);
        }
        assertEquals(Arrays.asList(10, 18, 26, 40, 48, 66, 66, 72, 80), tags);

        assertThrows(InvalidProtocolBufferException.class, () -> parser.parseFrom(Arrays.copyOf(bytes, bytes.length - 3)));
        // Field 1 with wire type 7, which does not exist.
        assertThrows(InvalidProtocolBufferException.class, () -> parser.parseFrom(new byte[] {0x0F, 0x01}));
    }

    @Test
    public void frozenStringListRejectsWritesAndIteratorsStopAtTheirEnd() {
        LazyStringArrayList permissions = new LazyStringArrayList(1);
        permissions.add("android.permission.INTERNET");
        assertThrows(UnsupportedOperationException.class, () -> permissions.makeImmutable().add("android.permission.VIBRATE"));

        List<Integer> values = new ArrayList<>();
        for (RangeIterator range : new RangeIterator[] {new RangeIterator(0, 5, 2), new RangeIterator(3, 1, 0)}) {
            while (range.hasNext() && values.size() < 10) {
                values.add(range.nextInt());
            }
        }
        assertEquals(Arrays.asList(0, 2, 4, 3), values);

        ArrayBackedSet<String> set = new ArrayBackedSet<>(new String[] {"a", "b"});
        List<String> pairs = new ArrayList<>();
        for (String outer : set) {
            for (String inner : set) {
                pairs.add(outer + inner);
            }
        }
        assertEquals(Arrays.asList("aa", "ab", "ba", "bb"), pairs);
    }
}
