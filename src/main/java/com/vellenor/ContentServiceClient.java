package com.vellenor;

import com.vellenor.dummy.ContentObserverStub;

/**
 * Client of the server's "content" service (IPTContentService).
 */
public final class ContentServiceClient extends GameRuntimeHolder {
    public static final ContentServiceClient service = new ContentServiceClient();

    @Override
    public Object getRemoteService() {
        return ContentObserverStub.asInterface(PTServiceManager.INSTANCE.getService("content"));
    }

    public Object get() {
        return getRemote();
    }
}
