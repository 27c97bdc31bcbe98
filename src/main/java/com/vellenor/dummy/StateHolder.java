/*
 * Mutable holder of a single boolean flag, false until set.
 */
package com.vellenor.dummy;

public final class StateHolder {

    public boolean enabled;
}
