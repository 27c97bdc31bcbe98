package com.vellenor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellenor.example.ExampleHostApp;
import com.vellenor.export.external.ipt.IPTSdkConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class SdkMarkerFilesTest {
    private static SdkGlobalConfig config(int debugMode) {
        return new SdkGlobalConfig(new IPTSdkConfig.GlobalBuilder().debug(debugMode));
    }

    @Test
    public void optionDebugAndPureModeFollowTheHostsMarkerFiles() throws Exception {
        SdkGlobalConfig option = config(IPTSdkConfig.OPTION_DEBUG);
        assertFalse(option.isDebug());
        assertFalse(option.isPureMode());
        assertTrue(config(IPTSdkConfig.FORCE_DEBUG).isDebug());

        File debug = PluginStorage.INSTANCE.getDebugFile();
        assertTrue(debug.createNewFile());
        assertTrue(option.isDebug());
        assertFalse(config(0).isDebug());
        assertTrue(PluginStorage.INSTANCE.getPureFile().createNewFile());
        assertTrue(option.isPureMode());
        assertTrue(debug.delete());
        assertFalse(option.isDebug());
    }
}
