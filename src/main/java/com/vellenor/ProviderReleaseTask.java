/*
 * Zero-argument cleanup task for one content provider: it first removes the uri's entry from
 * ProviderChannel's client cache, then hands the client to releaseClient, and returns
 * UnitValue.INSTANCE.
 */
package com.vellenor;

import android.content.ContentProviderClient;
import android.net.Uri;

public final class ProviderReleaseTask extends ProxyHandlerBase implements kotlin.jvm.functions.Function0 {
    public final Uri uri;
    public final ContentProviderClient client;

    @Override
    public Object invoke() {
        ProviderChannel.clientCache.remove(uri);

        ProviderChannel.instance.releaseClient(client);

        return UnitValue.INSTANCE;
    }

    public ProviderReleaseTask(Uri uri, ContentProviderClient contentProviderClient) {
        super(0);
        this.uri = uri;
        this.client = contentProviderClient;
    }
}
