package com.vellenor;

import com.vellenor.export.bean.PTCrashType;

/**
 * Checks a crash of any other type, whose message may hold a Java or a native stack, against
 * both rule sets.
 */
public final class DefaultCrashChecker extends CrashChecker {

    @Override
    public boolean matches(String message) {
        return matchesRules(WhiteListConfig.INSTANCE.getRules(PTCrashType.JAVA), message)
                || matchesRules(WhiteListConfig.INSTANCE.getRules(PTCrashType.NATIVE), message);
    }
}
