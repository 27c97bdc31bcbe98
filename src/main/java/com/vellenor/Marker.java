package com.vellenor;

/**
 * Builds schemas for message types.
 */
public interface Marker {
}
