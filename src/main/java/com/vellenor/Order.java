package com.vellenor;

/**
 * Order in which a writer takes a message's fields.
 */
public enum Order {
    ASCENDING,
    DESCENDING
}
