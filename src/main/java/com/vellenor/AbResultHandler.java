package com.vellenor;

import android.os.Bundle;

import kotlin.Pair;

public final class AbResultHandler implements AbHandler {
    public AbResultHandler() {
    }

    public static final AbResultHandler INSTANCE = new AbResultHandler();

    @Override
    public Bundle handle(String method, Bundle extras) {
        if (method == null) {
            return null;
        }

        // Switches on the hash first and then confirms with equals, since different strings can
        // share a hash.
        switch (method.hashCode()) {
            case -13100265:
                if (method.equals("method_internal_ab_result")) {
                    return queryAbResult(extras, true);
                }

                break;
            case 1055057949:
                if (method.equals("method_ab_result")) {
                    return queryAbResult(extras, false);
                }
                break;
        }

        return null;
    }

    /**
     * Returns null if extras or the name is missing; otherwise a bundle with the result under
     * key_ab_result, 0 being passed as the default.
     */
    public final Bundle queryAbResult(Bundle extras, boolean internal) {
        String abName = extras == null ? null : extras.getString("key_ab_name");
        if (abName == null) {
            return null;
        }
        int abResult = AbTestConfig.instance.getABResult(abName, 0, internal);
        return ArgumentSanitizer.toBundle(new Pair[]{ArgumentSanitizer.pair("key_ab_result", Integer.valueOf(abResult))});
    }
}
