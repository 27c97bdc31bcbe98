package com.vellenor;

/**
 * Base of the holders that reflect android.content.pm.PackageParser.
 */
public class PackageParserMapping extends BaseServiceRef {
    public PackageParserMapping() {
        super("android.content.pm.PackageParser", false);
    }
}
