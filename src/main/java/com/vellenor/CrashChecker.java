package com.vellenor;

import com.vellenor.export.bean.PTCrashConfig;
import com.vellenor.export.bean.PTCrashRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides from a crash message (its stack trace) whether the crash belongs to the SDK, by the
 * crash rules of WhiteListConfig.
 */
public abstract class CrashChecker {

    public abstract boolean matches(String message);

    /**
     * Only the first getMaxMatchLines() lines are read. A single-line rule needs one line that
     * matches its label and none of its mismatch labels; a multi-line rule needs one line that
     * matches its label and no line that matches a mismatch label.
     */
    static boolean matchesRules(List<PTCrashRule> rules, String message) {
        if (rules == null || message == null) {
            return false;
        }
        String[] all = message.split("\n");
        int count = Math.min(all.length, WhiteListConfig.INSTANCE.getMaxMatchLines());
        for (PTCrashRule rule : rules) {
            String label = rule.getMatchLabel();
            if (label == null) {
                continue;
            }
            List<String> mismatches = rule.getMergedMismatchLabels();
            if (mismatches == null) {
                mismatches = new ArrayList<>();
                if (rule.getMismatchLabel() != null) {
                    mismatches.add(rule.getMismatchLabel());
                }
            }
            boolean matched = false;
            boolean mismatched = false;
            for (int i = 0; i < count; i++) {
                boolean lineMismatched = matchesAny(mismatches, all[i]);
                if (all[i].matches(label) && (rule.getMatchType() != PTCrashConfig.MATCH_TYPE_LABEL_IN_SINGLE_LINE || !lineMismatched)) {
                    matched = true;
                }
                mismatched |= lineMismatched;
            }
            if (matched && (rule.getMatchType() == PTCrashConfig.MATCH_TYPE_LABEL_IN_SINGLE_LINE || !mismatched)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesAny(List<String> labels, String line) {
        for (String label : labels) {
            if (line.matches(label)) {
                return true;
            }
        }
        return false;
    }
}
