/*
 * Tells callers whether the host is currently in the foreground.
 */
package com.vellenor.export.external.ipt;

public interface IPTHostStateCallback {

    boolean isForeground();
}
