package com.vellenor.runtime;

import android.app.Application;
import android.content.pm.PackageInfo;

/**
 * The runtime of one process of the host. Only a game process holds a game: elsewhere the game
 * getters answer null.
 */
public class PhantomRuntime {
    protected String gamePackageName;
    protected String gameProcessName;
    protected Application gameApplication;
    protected PackageInfo gamePackageInfo;

    public String getGamePackageName() {
        return gamePackageName;
    }

    public String getGameProcessName() {
        return gameProcessName;
    }

    public Application getGameApplication() {
        return gameApplication;
    }

    public PackageInfo getGamePackageInfo() {
        return gamePackageInfo;
    }
}
