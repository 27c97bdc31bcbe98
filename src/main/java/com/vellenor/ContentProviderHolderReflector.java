/*
 * Reflects the platform class android.provider.Settings$ContentProviderHolder to reach its
 * mContentProvider field, a provider's binder interface. The accessor is looked up once, at class
 * load.
 */
package com.vellenor;

import android.os.IInterface;

public final class ContentProviderHolderReflector extends BaseServiceRef {
    public static final ContentProviderHolderReflector INSTANCE = new ContentProviderHolderReflector();
    public static final FieldAccessor2<IInterface> contentProvider = INSTANCE.reflect.findField("mContentProvider");

    public ContentProviderHolderReflector() {
        super("android.provider.Settings$ContentProviderHolder", false);
    }

    public final FieldAccessor2<IInterface> getContentProvider() {
        return contentProvider;
    }
}
