package com.vellenor;

import kotlin.jvm.functions.Function0;

/**
 * Builds the game's share handling on first use, from the app ids the host has set by then.
 */
public final class IntentBlocklistLoader implements Function0<PackageFilter> {
    public static final IntentBlocklistLoader INSTANCE = new IntentBlocklistLoader();

    @Override
    public PackageFilter invoke() {
        return new GameShareHandler();
    }
}
