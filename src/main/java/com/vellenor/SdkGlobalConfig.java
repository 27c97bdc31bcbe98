/*
 * Holds global SDK settings copied once from a builder at construction, and most getters return
 * those stored values unchanged. Only isDebug and isPureMode look outside this snapshot: they
 * check marker files in plugin storage on every call, so their answers can change while the
 * process runs.
 */
package com.vellenor;

import android.content.Intent;

import com.vellenor.export.external.ipt.IPTSdkConfig;

public final class SdkGlobalConfig implements IPTSdkConfig.GlobalConfig {
    public final int debugMode;
    public final int exportVersionCode;
    public final String exportVersionName;
    public final boolean fakeDeviceInfo;
    public final Intent launchIntent;
    /**
     * May be null; EventTracker's broadcastEvent and sendErrorEvent then send nothing.
     */
    public final String mainPackage;
    public final String plugin64Package;

    public SdkGlobalConfig(IPTSdkConfig.GlobalBuilder builder) {
        this.debugMode = builder.getDebugMode();
        this.mainPackage = builder.getMainPackage();
        this.plugin64Package = builder.getPlugin64Package();
        this.launchIntent = builder.getLaunchIntent();
        this.fakeDeviceInfo = builder.getFakeDeviceInfo();
        this.exportVersionCode = builder.getExportVersionCode();
        this.exportVersionName = builder.getExportVersionName();
    }

    // --- GlobalConfig implementation ---

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public int getDebugMode() {
        return debugMode;
    }

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public int getExportVersionCode() {
        return exportVersionCode;
    }

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public String getExportVersionName() {
        return exportVersionName;
    }

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public boolean getFakeDeviceInfo() {
        return fakeDeviceInfo;
    }

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public Intent getLaunchIntent() {
        return launchIntent;
    }

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public String getMainPackage() {
        return mainPackage;
    }

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public String getPlugin64Package() {
        return plugin64Package;
    }

    @Override // com.vellenor.export.external.ipt.IPTSdkConfig.GlobalConfig
    public boolean isDebug() {
        // Gives three outcomes: one mode value defers to whether the debug file exists, another
        // always returns true, and any other value returns false.
        int mode = this.debugMode;
        // this mode defers to the presence of the debug marker file
        if (mode == 9441592) {
            return PluginStorage.INSTANCE.getDebugFile().exists();
        }
        return mode == 9996424;
    }

    @Override
    public boolean isPureMode() {
        // Depends only on whether the pure-mode file exists, not on any builder value.
        return PluginStorage.INSTANCE.getPureFile().exists();
    }
}
