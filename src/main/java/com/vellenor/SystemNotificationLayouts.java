package com.vellenor;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the system's notification templates (com.android.internal.R$layout), read once.
 */
public final class SystemNotificationLayouts {
    private static Set<Integer> ids;

    public static synchronized Set<Integer> layoutIds() {
        if (ids == null) {
            Set<Integer> found = new HashSet<>();
            try {
                for (Field field : Class.forName("com.android.internal.R$layout").getFields()) {
                    if (field.getType() == int.class && field.getName().startsWith("notification_template")) {
                        found.add(field.getInt(null));
                    }
                }
            } catch (Throwable e) {
                Logger.log("SystemNotificationLayouts", "internal layouts not readable", e, 0);
            }
            ids = found;
        }
        return ids;
    }
}
