package com.vellenor;

/**
 * PhantomMarker 仅用于标记
 */
public interface PhantomMarker {
}
