package com.vellenor.export.internal.ipt;

/**
 * A/B results: asked live (internal or host) or read from the results written to file.
 */
public interface IPTABManager {
    int getABResult(String key, int defaultValue, boolean internal);

    int getABResultFromFile(String key, int defaultValue);
}
