package com.vellenor;

import android.content.res.AssetManager;

public final class ResourcesReflector extends BaseServiceRef {
    public static final ResourcesReflector INSTANCE = new ResourcesReflector();
    public static final FieldAccessor2<AssetManager> assetsField = INSTANCE.reflect.findField("mAssets");

    public ResourcesReflector() {
        super("android.content.res.Resources", false);
    }

    public final FieldAccessor2<AssetManager> getAssetsField() {
        return assetsField;
    }
}
