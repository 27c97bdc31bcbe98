package com.vellenor.export.external.ipt;

import android.content.Intent;

/**
 * Returning null skips the loading screen and launches the game directly.
 */
public interface IPTLoadingIntentCallback {

    /**
     * 获取游戏 loading 页面的 Intent，若有返回值，则 Stub 先唤起这个 Intent，再唤起游戏 Activity
     * @return loading Activity 对应的 Intent，若无则返回 null
     */
    Intent getGameLoadingIntent(String packageName);

}
