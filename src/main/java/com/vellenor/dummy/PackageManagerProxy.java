package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.netease.nis.sdkwrapper.Utils;

import java.util.List;

/**
 * Client-side proxy that holds the remote binder. Every call can throw RemoteException.
 */
public class PackageManagerProxy implements IPluginPackageManager {
    public IBinder remote;

    public PackageManagerProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public int getComponentEnabledSetting(ComponentName componentName) throws RemoteException {
        return ((Integer) Utils.rL(new Object[]{this, componentName, 771, 1699501567939L})).intValue();
    }

    @Override
    public int checkSignatures(String packageName, String otherPackageName) throws RemoteException {
        return ((Integer) Utils.rL(new Object[]{this, packageName, otherPackageName, 772, 1699501567940L})).intValue();
    }

    /**
     * Flags are passed as long, wider than the int flags used in setComponentEnabledSetting.
     */
    @Override
    public ActivityInfo getActivityInfo(ComponentName componentName, long flags) throws RemoteException {
        return (ActivityInfo) Utils.rL(new Object[]{this, componentName, Long.valueOf(flags), 773, 1699501567941L});
    }

    @Override
    public ProviderInfo getProviderInfo(String name, long flags) throws RemoteException {
        return (ProviderInfo) Utils.rL(new Object[]{this, name, Long.valueOf(flags), 774, 1699501567942L});
    }

    /**
     * Parameter order differs from the other query methods: flags come before resolvedType.
     */
    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, long flags, String resolvedType) throws RemoteException {
        return (List) Utils.rL(new Object[]{this, intent, Long.valueOf(flags), resolvedType, 775, 1699501567943L});
    }

    @Override
    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, long flags) throws RemoteException {
        return (List) Utils.rL(new Object[]{this, intent, resolvedType, Long.valueOf(flags), 776, 1699501567944L});
    }

    /**
     * newState and flags are both ints; keep their order when calling.
     */
    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) throws RemoteException {
        Utils.rL(new Object[]{this, componentName, Integer.valueOf(newState), Integer.valueOf(flags), 777, 1699501567945L});
    }

    /**
     * Returns the binder the calls go through; it is expected to be the one held in remote.
     */
    @Override
    public IBinder asBinder() {
        return (IBinder) Utils.rL(new Object[]{this, 778, 1699501567946L});
    }

    @Override
    public int checkPermission(String permissionName, String packageName) throws RemoteException {
        return ((Integer) Utils.rL(new Object[]{this, permissionName, packageName, 779, 1699501567947L})).intValue();
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName componentName, long flags) throws RemoteException {
        return (ActivityInfo) Utils.rL(new Object[]{this, componentName, Long.valueOf(flags), 780, 1699501567948L});
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String groupName) throws RemoteException {
        return (PermissionGroupInfo) Utils.rL(new Object[]{this, groupName, 781, 1699501567949L});
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, long flags) throws RemoteException {
        return (List) Utils.rL(new Object[]{this, intent, resolvedType, Long.valueOf(flags), 782, 1699501567950L});
    }

    @Override
    public List<ProviderInfo> queryContentProviders(String processName, long flags) throws RemoteException {
        return (List) Utils.rL(new Object[]{this, processName, Long.valueOf(flags), 783, 1699501567951L});
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName componentName, long flags) throws RemoteException {
        return (ServiceInfo) Utils.rL(new Object[]{this, componentName, Long.valueOf(flags), 784, 1699501567952L});
    }

    @Override
    public List<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, long flags) throws RemoteException {
        return (List) Utils.rL(new Object[]{this, intent, resolvedType, Long.valueOf(flags), 785, 1699501567953L});
    }

    /**
     * Takes a ComponentName rather than an authority string.
     */
    @Override
    public ProviderInfo resolveContentProvider(ComponentName componentName, long flags) throws RemoteException {
        return (ProviderInfo) Utils.rL(new Object[]{this, componentName, Long.valueOf(flags), 786, 1699501567954L});
    }

    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, long flags) throws RemoteException {
        return (ResolveInfo) Utils.rL(new Object[]{this, intent, resolvedType, Long.valueOf(flags), 787, 1699501567955L});
    }

    @Override
    public List<ResolveInfo> queryBroadcastReceivers(Intent intent, String resolvedType, long flags) throws RemoteException {
        return (List) Utils.rL(new Object[]{this, intent, resolvedType, Long.valueOf(flags), 788, 1699501567956L});
    }

    @Override
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, long flags) throws RemoteException {
        return (ResolveInfo) Utils.rL(new Object[]{this, intent, resolvedType, Long.valueOf(flags), 789, 1699501567957L});
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, long flags) throws RemoteException {
        return (ApplicationInfo) Utils.rL(new Object[]{this, packageName, Long.valueOf(flags), 790, 1699501567958L});
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, long flags) throws RemoteException {
        return (PackageInfo) Utils.rL(new Object[]{this, packageName, Long.valueOf(flags), 791, 1699501567959L});
    }

    @Override
    public boolean isPackageAvailable(String packageName) throws RemoteException {
        return ((Boolean) Utils.rL(new Object[]{this, packageName, 792, 1699501567960L})).booleanValue();
    }

    @Override
    public boolean hasRequestedPermission(String permissionName) throws RemoteException {
        return ((Boolean) Utils.rL(new Object[]{this, permissionName, 793, 1699501567961L})).booleanValue();
    }

    @Override
    public PermissionInfo getPermissionInfo(String permissionName) throws RemoteException {
        return (PermissionInfo) Utils.rL(new Object[]{this, permissionName, 794, 1699501567962L});
    }

    /**
     * Returns the launch intent for a package.
     */
    @Override
    public Intent getLaunchActivityIntent(String packageName) throws RemoteException {
        return (Intent) Utils.rL(new Object[]{this, packageName, 795, 1699501567963L});
    }
}
