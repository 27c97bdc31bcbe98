package com.vellenor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host-side value that takes the place of each game value in proxied calls' arguments.
 */
public final class ArgsCache {
    private final Map<String, String> replacements = new ConcurrentHashMap<>();

    public String replacementFor(String gameValue) {
        return replacements.computeIfAbsent(gameValue, value -> PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName());
    }
}
