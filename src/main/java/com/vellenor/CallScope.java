package com.vellenor;

/**
 * Marks a cache answer for a method the cache does not keep.
 */
public enum CallScope {
    NOT_IN_METHODS
}
