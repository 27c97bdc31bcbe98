package com.vellenor;

import android.os.IInterface;

public final class ContentProviderHolderReflector extends BaseServiceRef {
    public static final ContentProviderHolderReflector INSTANCE = new ContentProviderHolderReflector();
    public static final MemberFieldAccessor<IInterface> contentProvider = INSTANCE.ref.findField("mContentProvider");

    public ContentProviderHolderReflector() {
        super("android.provider.Settings$ContentProviderHolder", false);
    }

    public final MemberFieldAccessor<IInterface> getContentProvider() {
        return contentProvider;
    }
}
