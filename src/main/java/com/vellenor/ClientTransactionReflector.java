/*
 * Gives reflective access to two private fields of the platform class
 * android.app.servertransaction.ClientTransaction: its activity callback list and its activity
 * token. Both accessors are resolved once, when this class loads.
 */
package com.vellenor;

import android.os.IBinder;

import java.util.List;

public final class ClientTransactionReflector extends BaseServiceRef {
    public static final ClientTransactionReflector INSTANCE = new ClientTransactionReflector();
    /**
     * Resolved through INSTANCE, so INSTANCE must stay declared above these fields.
     */
    public static final FieldAccessor2<List<Object>> activityCallbacks = INSTANCE.reflect.findField("mActivityCallbacks");
    public static final FieldAccessor2<IBinder> activityToken = INSTANCE.reflect.findField("mActivityToken");

    public ClientTransactionReflector() {
        super("android.app.servertransaction.ClientTransaction", false);
    }

    public final FieldAccessor2<List<Object>> getActivityCallbacks() {
        return activityCallbacks;
    }

    public final FieldAccessor2<IBinder> getActivityToken() {
        return activityToken;
    }
}
