/*
 * Single-method callback that hands a PackageClient to its implementer.
 */
package com.vellenor.dummy;

public interface InstallCallback {
    void onResult(PackageClient packageClient);
}
