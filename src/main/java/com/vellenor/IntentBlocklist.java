/*
 * Exposes a PackageFilter held by a lazy value provider that IntentBlocklistLoader feeds; get only
 * reads that provider.
 */
package com.vellenor;

public final class IntentBlocklist {
    public static final IntentBlocklist INSTANCE = new IntentBlocklist();
    public static final ValueProvider<PackageFilter> lazyValue = ArgumentSanitizer.lazyOf(IntentBlocklistLoader.INSTANCE);

    public final PackageFilter get() {
        return lazyValue.getValue();
    }
}
