package com.vellenor;

/**
 * Per-message-type schema: the message info it is built from.
 */
public interface Schema<T> {
    MessageInfo messageInfo();
}
