package com.vellenor;

import com.vellenor.export.bean.PTCrashType;

/**
 * Checks Java (and launch) crashes against the Java crash rules.
 */
public final class JavaCrashChecker extends CrashChecker {

    @Override
    public boolean matches(String message) {
        return matchesRules(WhiteListConfig.INSTANCE.getRules(PTCrashType.JAVA), message);
    }
}
