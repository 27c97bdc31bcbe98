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
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * "com.vellenor.dummy.IPackageManager": the server's "package" service, the package manager of the
 * installed games. PackageManagerProxy is its client side.
 */
public interface IPackageManager extends IInterface {
    int getComponentEnabledSetting(ComponentName componentName) throws RemoteException;

    int checkSignatures(String packageName, String otherPackageName) throws RemoteException;

    ActivityInfo getActivityInfo(ComponentName componentName, long flags) throws RemoteException;

    ProviderInfo getProviderInfo(String name, long flags) throws RemoteException;

    List<ResolveInfo> queryIntentActivities(Intent intent, long flags, String resolvedType) throws RemoteException;

    List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, long flags) throws RemoteException;

    void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) throws RemoteException;

    int checkPermission(String permissionName, String packageName) throws RemoteException;

    ActivityInfo getReceiverInfo(ComponentName componentName, long flags) throws RemoteException;

    PermissionGroupInfo getPermissionGroupInfo(String groupName) throws RemoteException;

    List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, long flags) throws RemoteException;

    List<ProviderInfo> queryContentProviders(String processName, long flags) throws RemoteException;

    ServiceInfo getServiceInfo(ComponentName componentName, long flags) throws RemoteException;

    List<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, long flags) throws RemoteException;

    ProviderInfo resolveContentProvider(String authority, long flags) throws RemoteException;

    ResolveInfo resolveService(Intent intent, String resolvedType, long flags) throws RemoteException;

    List<ResolveInfo> queryBroadcastReceivers(Intent intent, String resolvedType, long flags) throws RemoteException;

    ResolveInfo resolveIntent(Intent intent, String resolvedType, long flags) throws RemoteException;

    ApplicationInfo getApplicationInfo(String packageName, long flags) throws RemoteException;

    PackageInfo getPackageInfo(String packageName, long flags) throws RemoteException;

    boolean isPackageAvailable(String packageName) throws RemoteException;

    boolean hasRequestedPermission(String permissionName) throws RemoteException;

    PermissionInfo getPermissionInfo(String permissionName) throws RemoteException;

    Intent getLaunchActivityIntent(String packageName) throws RemoteException;
}
