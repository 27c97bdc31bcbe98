package com.vellenor;

/**
 * Switches binder proxies to the logging handler instead of the plain one.
 */
public final class FeatureFlag {
    public static Boolean enabled = Boolean.FALSE;
}
