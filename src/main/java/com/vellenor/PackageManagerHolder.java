package com.vellenor;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

import com.vellenor.dummy.IPackageManager;
import com.vellenor.dummy.PackageManagerProxy;

/**
 * Client of the server's "package" service (IPackageManager), for the game process's package
 * manager hooks. Callers reach the one instance under several names.
 */
public final class PackageManagerHolder extends GameRuntimeHolder {
    public static final PackageManagerHolder INSTANCE = new PackageManagerHolder();
    public static final PackageManagerHolder instance = INSTANCE;
    public static final PackageManagerHolder packageManager = INSTANCE;
    public static final PackageManagerHolder service = INSTANCE;

    private PackageManagerHolder() {
    }

    @Override
    public Object getRemoteService() {
        return PackageManagerProxy.asInterface(PTServiceManager.INSTANCE.getService("package"));
    }

    public Object get() {
        return getRemote();
    }

    private IPackageManager pm() {
        return (IPackageManager) getRemote();
    }

    public ApplicationInfo getApplicationInfo(String packageName, long flags) {
        try {
            return pm().getApplicationInfo(packageName, flags);
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    public PackageInfo getPackageInfo(String packageName, long flags) {
        try {
            return pm().getPackageInfo(packageName, flags);
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    /** resolveService: the game's service for the intent. */
    public ResolveInfo resolveIntentInfo(Intent intent, String resolvedType, long flags) {
        try {
            return pm().resolveService(intent, resolvedType, flags);
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    public ProviderInfo resolveContentProvider(String authority, long flags) {
        try {
            return pm().resolveContentProvider(authority, flags);
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    public int checkSignatures(String packageName, String otherPackageName) {
        try {
            return pm().checkSignatures(packageName, otherPackageName);
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    /** checkPermission(permission, package) as the game's package manager answers it. */
    public int checkPermission(String permissionName, String packageName) {
        try {
            return pm().checkPermission(permissionName, packageName);
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    /** getPermissionInfo as the game's package manager answers it. */
    public PermissionInfo getPermissionInfo(String permissionName) {
        try {
            return pm().getPermissionInfo(permissionName);
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    // The remote's RemoteException reaches the hook's caller unchanged, undeclared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
