/*
 * Singleton reflection handle bound by name to the framework interface
 * android.content.IContentProvider.
 */
package com.vellenor;

public final class ContentProviderInterfaceRef extends BaseServiceRef {
    public static final ContentProviderInterfaceRef INSTANCE = new ContentProviderInterfaceRef();

    public ContentProviderInterfaceRef() {
        super("android.content.IContentProvider", false);
    }
}
