/*
 * Reflection handle on ResourcesImpl's private mAssets field, typed as AssetManager and resolved
 * once through the singleton during class initialization.
 */
package com.vellenor;

import android.content.res.AssetManager;

public final class ResourcesImplRef extends BaseServiceRef {
    public static final ResourcesImplRef INSTANCE = new ResourcesImplRef();

    public static final FieldAccessor2<AssetManager> assets = ResourcesImplRef.INSTANCE.reflect.findField("mAssets");

    public ResourcesImplRef() {
        super("android.content.res.ResourcesImpl", false);
    }

    public final FieldAccessor2<AssetManager> getAssets() {
        return assets;
    }
}
