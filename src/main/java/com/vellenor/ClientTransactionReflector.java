package com.vellenor;

import android.os.IBinder;

import java.util.List;

public final class ClientTransactionReflector extends BaseServiceRef {
    public static final ClientTransactionReflector INSTANCE = new ClientTransactionReflector();
    public static final MemberFieldAccessor<List<Object>> activityCallbacks = INSTANCE.ref.findField("mActivityCallbacks");
    public static final MemberFieldAccessor<IBinder> activityToken = INSTANCE.ref.findField("mActivityToken");

    public ClientTransactionReflector() {
        super("android.app.servertransaction.ClientTransaction", false);
    }

    public final MemberFieldAccessor<List<Object>> getActivityCallbacks() {
        return activityCallbacks;
    }

    public final MemberFieldAccessor<IBinder> getActivityToken() {
        return activityToken;
    }
}
