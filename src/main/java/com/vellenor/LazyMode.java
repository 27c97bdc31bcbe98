package com.vellenor;

/**
 * Thread-safety modes for lazily computed values.
 */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
