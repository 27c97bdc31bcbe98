package com.vellenor.export.internal.ipt;

import android.os.Bundle;

import com.vellenor.export.external.ipt.IPTABResultCallback;
import com.vellenor.export.external.ipt.IPTBroadcastConfig;
import com.vellenor.export.external.ipt.IPTCrashCallback;
import com.vellenor.export.external.ipt.IPTDeviceScoreCallback;
import com.vellenor.export.external.ipt.IPTEventLog;
import com.vellenor.export.external.ipt.IPTHostStateCallback;
import com.vellenor.export.external.ipt.IPTLoadingIntentCallback;
import com.vellenor.export.external.ipt.IPTObtainSettingManagerCallback;
import com.vellenor.export.external.ipt.IPTRemoteViewFixerCallback;
import com.vellenor.export.external.ipt.IPTSettingsCallback;

import java.util.Map;

/**
 * The host's business API: its callbacks, A/B, settings, sharing and diagnostics.
 */
public interface IPTBusinessManager {
    void registerABResult(IPTABResultCallback callback);

    IPTABManager getABManager();

    void registerObtainSetting(IPTObtainSettingManagerCallback callback);

    Bundle collectInternalABFileResult();

    void registerSettingsCallback(IPTSettingsCallback callback);

    void writeABToFile(Map<String, Integer> abMap);

    void registerDeviceScoreCallback(IPTDeviceScoreCallback callback);

    void registerHostStateCallback(IPTHostStateCallback callback);

    void registerBroadcastConfig(IPTBroadcastConfig config);

    void registerEventLogBridge(IPTEventLog callback);

    void registerCrashCallback(IPTCrashCallback callback);

    void registerRemoteViewFixerCallback(IPTRemoteViewFixerCallback callback);

    void registerLoadingIntentCallback(IPTLoadingIntentCallback callback);

    void startShrinkRegionSpace(boolean optEnable, boolean force);

    IPTShareManager getShareManager();

    String getGameLaunchFailPath(String packageName);

    IPTWebViewInfoProvider getWebViewInfoProvider();
}
