package com.vellenor

import android.os.Bundle
import androidx.core.os.bundleOf
import com.vellenor.ab.IPhantomInternalSetting
import com.vellenor.export.external.ipt.IPTABResultCallback
import com.vellenor.export.external.ipt.IPTBroadcastConfig
import com.vellenor.export.external.ipt.IPTCrashCallback
import com.vellenor.export.external.ipt.IPTDeviceScoreCallback
import com.vellenor.export.external.ipt.IPTEventLog
import com.vellenor.export.external.ipt.IPTHostStateCallback
import com.vellenor.export.external.ipt.IPTLoadingIntentCallback
import com.vellenor.export.external.ipt.IPTObtainSettingManagerCallback
import com.vellenor.export.external.ipt.IPTRemoteViewFixerCallback
import com.vellenor.export.external.ipt.IPTSettingsCallback
import com.vellenor.export.internal.ipt.IPTABManager
import com.vellenor.export.internal.ipt.IPTBusinessManager
import com.vellenor.export.internal.ipt.IPTShareManager
import com.vellenor.export.internal.ipt.IPTWebViewInfoProvider
import com.vellenor.clib.business.RegionSpaceInitializer
import com.vellenor.runtime.game.GamePhantomRuntime
import com.vellenor.ArgumentSanitizer.is64Bit

/**
 * iPT 业务管理器实现
 */
object BusinessManagerImpl : IPTBusinessManager {

    override fun registerABResult(callback: IPTABResultCallback) {
        AbResultProvider.callback = callback
    }

    override fun getABManager(): IPTABManager {
        return AbTestConfig
    }

    override fun registerObtainSetting(callback: IPTObtainSettingManagerCallback) {
        InternalAbChecker.callback = callback
    }

    /**
     * When the internal check is off the result is an empty bundle; when it is on, a missing
     * setting callback or setting object throws rather than returning empty.
     */
    override fun collectInternalABFileResult(): Bundle {
        return if (InternalAbChecker.INSTANCE.isInternalAbValid()) {
            val settingManager = InternalAbChecker.callback
                ?.obtainSetting(IPhantomInternalSetting::class.java) as IPhantomInternalSetting?
            bundleOf("pt_suspend_gc_thread" to settingManager!!.getThreadGcSuspendResult())
        } else {
            bundleOf()
        }
    }

    override fun registerSettingsCallback(callback: IPTSettingsCallback) {
        SettingsProvider.callback = callback
    }

    override fun writeABToFile(abMap: Map<String?, Int?>) {
        AbWriter.write(abMap)
    }

    override fun registerDeviceScoreCallback(callback: IPTDeviceScoreCallback) {
        DeviceScoreBridge.deviceScoreCallback = callback
    }

    override fun registerHostStateCallback(callback: IPTHostStateCallback) {
        HostStateProvider.callback = callback
    }

    override fun registerBroadcastConfig(config: IPTBroadcastConfig) {
        ArgIndexHelper.setBroadcastConfig(config)
    }

    override fun registerEventLogBridge(callback: IPTEventLog) {
        EventBridge.eventLog = callback
    }

    override fun registerCrashCallback(cb: IPTCrashCallback) {
        CrashEventHandler.crashCallback = cb
    }

    override fun registerRemoteViewFixerCallback(cb: IPTRemoteViewFixerCallback) {
        RemoteViewFixerHolder.fixerCallback = cb
    }

    override fun registerLoadingIntentCallback(cb: IPTLoadingIntentCallback) {
        KServiceNotifier.registerLoadingIntentCallback(cb)
    }

    /**
     * Does nothing when the game application is not yet available from the runtime.
     */
    override fun startShrinkRegionSpace(optEnable: Boolean, force: Boolean) {
        val phantomApplication = PhantomSdk.getPhantomRuntime().getGameApplication()
        if (phantomApplication != null) {
            val regionSpaceInitializer = RegionSpaceInitializer
            val context = phantomApplication.getApplicationContext()
            Logger.log("RegionSpaceOpt", "enter region space,newOptimize = $optEnable")
            // Region space init runs at most once, and only in 32-bit processes on Android O or
            // later; every other case just logs.
            if (RegionSpaceInitializer.initSuccess || is64Bit() || !AndroidVersionChecker.INSTANCE.isAtLeastO()) {
                Logger.log("RegionSpaceOpt", "already execute init or is64Bit or gteOreo")
            } else if (force) {
                val phantomRuntime = PhantomSdk.getPhantomRuntime()
                if ((phantomRuntime as GamePhantomRuntime).containFlag(4L)
                ) {
                    Logger.log("RegionSpaceOpt", "regionSpace AppFlag hit")
                    regionSpaceInitializer.initRegionSpace(context, optEnable)
                }
            } else {
                // Without force, Honor devices are initialised only when optEnable is true; all
                // other devices always are.
                if (!regionSpaceInitializer.isHonorDevice() || optEnable
                ) {
                    regionSpaceInitializer.initRegionSpace(context, optEnable)
                }
            }
        }
    }

    override fun getShareManager(): IPTShareManager {
        return GameShareManager.INSTANCE
    }

    /**
     * Every failure path, whether a null IPC result or a missing or null result string, returns
     * the same "execute ipc fail" text, so callers cannot tell them apart.
     */
    override fun getGameLaunchFailPath(packageName: String?): String {
        val hostContext = PhantomSdk.getHostRuntime().getHostApplication()
        val data = bundleOf("KEY_EXECUTE_PATH_PACKAGE" to packageName)
        val client = IpcClient.INSTANCE
        val result = client.call(hostContext, "GAME_LAUNCH_STATISTICS", "METHOD_GET_EXECUTE_PATH", data)
        return if (result != null) result.getString("KEY_GET_EXECUTE_PATH_RESULT", "execute ipc fail") ?: "execute ipc fail" else "execute ipc fail"
    }

    override fun getWebViewInfoProvider(): IPTWebViewInfoProvider {
        return PhantomWebViewInfoProvider.INSTANCE
    }
}
