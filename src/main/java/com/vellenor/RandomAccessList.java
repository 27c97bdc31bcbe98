package com.vellenor;

/**
 * Marks lists of primitives, which hold no nulls and may be added in bulk.
 */
public interface RandomAccessList {
}
