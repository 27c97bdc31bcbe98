package com.vellenor;

import android.content.res.AssetManager;

public final class ResourcesReflector extends BaseServiceRef {
    public static final ResourcesReflector INSTANCE = new ResourcesReflector();
    public static final Getter<AssetManager> assetsField = INSTANCE.reflect.findField("mAssets");

    public ResourcesReflector() {
        super("android.content.res.Resources", false);
    }

    public final Getter<AssetManager> getAssetsField() {
        return assetsField;
    }
}
