package com.vellenor;

import com.vellenor.export.bean.PTCrashType;

/**
 * Checks native crashes against the native crash rules.
 */
public final class NativeCrashChecker extends CrashChecker {

    @Override
    public boolean matches(String message) {
        return matchesRules(WhiteListConfig.INSTANCE.getRules(PTCrashType.NATIVE), message);
    }
}
