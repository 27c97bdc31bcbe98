package com.vellenor;

public final class ContentProviderClientReflector extends BaseServiceRef {
    public static final ContentProviderClientReflector INSTANCE = new ContentProviderClientReflector();
    public static final FieldAccessor2<Object> contentProviderField = INSTANCE.reflect.findField("mContentProvider");

    public ContentProviderClientReflector() {
        super("android.content.ContentProviderClient", false);
    }

    public final FieldAccessor2<Object> getContentProviderField() {
        return contentProviderField;
    }
}
