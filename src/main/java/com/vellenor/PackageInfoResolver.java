package com.vellenor;

import com.vellenor.dummy.PackageParcel;

/**
 * Fully parses a game package that the store only knows from its saved settings.
 */
public interface PackageInfoResolver {
    PackageParcel resolvePackageInfo(ApplicationInfoMessage setting);
}
