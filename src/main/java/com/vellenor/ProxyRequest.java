package com.vellenor;

/**
 * The owner of a proxy handed to HandlerFactory.createHandler; handlers read its hooks and target.
 */
public interface ProxyRequest {
}
