/*
 * Proxies the search service binder under the name search and hooks only getSearchableInfo, with
 * ComponentFilterProxy as its handler.
 */
package com.vellenor;

public final class SearchServiceProxy extends BaseBinderProxy {
    public SearchServiceProxy() {
        super(SearchManagerRef.INSTANCE.getAsInterface(), "search", new DisplayServiceStub());
        ProxyUtils.register(this, "getSearchableInfo", null, ComponentFilterProxy.INSTANCE, null, 10);
    }
}
