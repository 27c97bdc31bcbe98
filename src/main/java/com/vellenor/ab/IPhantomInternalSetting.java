/*
 * Declares two integer settings stored under phantom_internal_setting; the implementation returns
 * 0 for a missing value.
 */
package com.vellenor.ab;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "phantom_internal_setting")
public interface IPhantomInternalSetting extends ISettings {
    int checkValid();

    int getThreadGcSuspendResult();
}
