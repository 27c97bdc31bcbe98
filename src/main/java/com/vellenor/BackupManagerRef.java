package com.vellenor;

import android.os.IInterface;

/**
 * Reflection access to BackupManager's static sService cache, so the cached service can be read or
 * replaced.
 */
public final class BackupManagerRef extends BaseServiceRef {
    public static final BackupManagerRef INSTANCE = new BackupManagerRef();
    public static final Callback<IInterface> serviceField = INSTANCE.staticField("sService");

    public BackupManagerRef() {
        super("android.app.backup.BackupManager", false);
    }

    public final Callback<IInterface> getServiceField() {
        return serviceField;
    }
}
