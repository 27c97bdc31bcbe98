/*
 * Serves two integer settings from a Storage and refreshes them from app-settings data. Each
 * getter marks its key exposed and then returns the stored int, or 0 when there is no storage or
 * the key is missing. updateSettings writes the keys present in the data's app-settings JSON,
 * applies the storage, and records the data's token. When it is given null data, it first decides
 * from the saved settings version, needUpdate, and the one-SP migration flag whether to load the
 * local cached data instead.
 */
package com.vellenor.ab;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.InstanceCreator;
import com.bytedance.news.common.settings.internal.LocalCache;
import com.bytedance.news.common.settings.internal.MetaInfo;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class IPhantomInternalSetting$$Impl implements IPhantomInternalSetting {
    public static final Gson GSON = new Gson();
    /**
     * Compared with the saved settings version; a mismatch makes updateSettings reload local data
     * and save this value.
     */
    public static final int VERSION = -1031525309;
    public IEnsure iEnsure;
    /**
     * Returns null for any requested class.
     */
    public final InstanceCreator mInstanceCreator = new InstanceCreator() {
        public <T> T create(Class<T> cls) {
            return null;
        }
    };
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    public Storage mStorage;
    public ExposedManager mExposedManager;

    /**
     * Storage may be null, in which case both getters return 0 and updateSettings writes nothing.
     */
    public IPhantomInternalSetting$$Impl(Storage storage) {
        this.mStorage = storage;
        this.mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());
        this.iEnsure = ServiceManager.getService(IEnsure.class);
    }

    @Override // com.vellenor.ab.IPhantomInternalSetting
    public int checkValid() {
        // The key is marked exposed before the storage check, so reads that fall back to 0 are
        // still recorded.
        this.mExposedManager.markExposed("check_valid");
        Storage storage = this.mStorage;
        if (storage != null && storage.contains("check_valid")) {
            return this.mStorage.getInt("check_valid");
        }
        return 0;
    }

    @Override // com.vellenor.ab.IPhantomInternalSetting
    public int getThreadGcSuspendResult() {
        this.mExposedManager.markExposed("thread_gc_suspend_14900_setting_ab");
        Storage storage = this.mStorage;
        if (storage != null && storage.contains("thread_gc_suspend_14900_setting_ab")) {
            return this.mStorage.getInt("thread_gc_suspend_14900_setting_ab");
        }
        return 0;
    }

    public void updateSettings(SettingsData settingsData) {
        MetaInfo metaInfo = MetaInfo.getInstance(GlobalConfig.getContext());
        if (settingsData == null) {
            // Version mismatch: load local data, then save the version. In one-SP mode the version
            // is saved only if data was found, so a later call with no data tries again.
            if (VERSION != metaInfo.getSettingsVersion("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting")) {
                settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                try {
                    if (this.mExposedManager.isUseOneSpForAppSettings()) {
                        if (settingsData != null) {
                            metaInfo.setSettingsVersion("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting", VERSION);
                        }
                    } else {
                        metaInfo.setSettingsVersion("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting", VERSION);
                    }
                } catch (Throwable th) {
                    // If the mode check throws, the version is saved only when data was loaded,
                    // and the error is reported when an IEnsure service exists.
                    if (settingsData != null) {
                        metaInfo.setSettingsVersion("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting", VERSION);
                    }
                    if (this.iEnsure != null) {
                        this.iEnsure.ensureNotReachHere(th, "isUseOneSpForAppSettings error");
                    }
                }
            } else if (metaInfo.needUpdate("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting", "")) {
                settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
            } else {
                try {
                    // In one-SP mode the local data is loaded once, before the migration is marked
                    // done, so later calls skip this load.
                    if (settingsData == null && this.mExposedManager.isUseOneSpForAppSettings() && !metaInfo.isOneSpMigrateDone("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting")) {
                        settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                        metaInfo.setOneSpMigrateDone("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting");
                    }
                } catch (Throwable th2) {
                    if (this.iEnsure != null) {
                        this.iEnsure.ensureNotReachHere(th2, "isUseOneSpForAppSettings error");
                    }
                }
            }
        }
        // With no data or no storage, nothing is written and the update token is not recorded.
        if (settingsData != null && this.mStorage != null) {
            JSONObject appSettings = settingsData.getAppSettings();
            if (appSettings != null) {
                // Only keys present in the JSON overwrite storage; absent keys keep their earlier
                // values, and a value that is not numeric is stored as 0 by optInt.
                if (appSettings.has("check_valid")) {
                    this.mStorage.putInt("check_valid", appSettings.optInt("check_valid"));
                }
                if (appSettings.has("thread_gc_suspend_14900_setting_ab")) {
                    this.mStorage.putInt("thread_gc_suspend_14900_setting_ab", appSettings.optInt("thread_gc_suspend_14900_setting_ab"));
                }
            }
            // The puts are committed before the token is recorded against this settings key.
            this.mStorage.apply();
            metaInfo.setStorageKeyUpdateToken("phantom_internal_setting_com.vellenor.ab.IPhantomInternalSetting", settingsData.getToken());
        }
    }
}
