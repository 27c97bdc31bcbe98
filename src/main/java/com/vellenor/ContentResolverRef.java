package com.vellenor;

/**
 * ContentResolver's static cache of the content service.
 */
public final class ContentResolverRef extends BaseServiceRef {
    public static final ContentResolverRef INSTANCE = new ContentResolverRef();
    public static final Callback<Object> contentServiceField = INSTANCE.staticField("sContentService");

    public ContentResolverRef() {
        super("android.content.ContentResolver", false);
    }

    public final Callback<Object> getContentServiceField() {
        return contentServiceField;
    }
}
