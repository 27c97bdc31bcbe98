/*
 * Client side of a Binder interface for package, component, permission and intent-resolution
 * queries. Each call obtains a data and a reply Parcel, writes the interface token and its
 * arguments, and sends a synchronous transaction with the method's code. It then calls
 * readException to rethrow any error from the other side, reads the result and recycles both
 * parcels in finally. DESCRIPTOR, the codes and each method's argument order must match what the
 * receiving side reads. asInterface hands back the local object when the binder lives in this
 * process, so those calls skip parcels entirely.
 */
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

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PackageManagerProxy implements IPackageManager {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IPackageManager";
    /**
     * Transaction codes start at 1, the first code Binder allows for user calls, and must be
     * identical on the receiving side.
     */
    static final int GET_COMPONENT_ENABLED_SETTING = 1;
    static final int CHECK_SIGNATURES = 2;
    static final int GET_ACTIVITY_INFO = 3;
    static final int GET_PROVIDER_INFO = 4;
    static final int QUERY_INTENT_ACTIVITIES = 5;
    static final int QUERY_INTENT_RECEIVERS = 6;
    static final int SET_COMPONENT_ENABLED_SETTING = 7;
    static final int CHECK_PERMISSION = 8;
    static final int GET_RECEIVER_INFO = 9;
    static final int GET_PERMISSION_GROUP_INFO = 10;
    static final int QUERY_INTENT_SERVICES = 11;
    static final int QUERY_CONTENT_PROVIDERS = 12;
    static final int GET_SERVICE_INFO = 13;
    static final int QUERY_INTENT_CONTENT_PROVIDERS = 14;
    static final int RESOLVE_CONTENT_PROVIDER = 15;
    static final int RESOLVE_SERVICE = 16;
    static final int QUERY_BROADCAST_RECEIVERS = 17;
    static final int RESOLVE_INTENT = 18;
    static final int GET_APPLICATION_INFO = 19;
    static final int GET_PACKAGE_INFO = 20;
    static final int IS_PACKAGE_AVAILABLE = 21;
    static final int HAS_REQUESTED_PERMISSION = 22;
    static final int GET_PERMISSION_INFO = 23;
    static final int GET_LAUNCH_ACTIVITY_INTENT = 24;
    /**
     * The binder that every call in this proxy is sent through.
     */
    public IBinder remote;

    public PackageManagerProxy(IBinder binder) {
        this.remote = binder;
    }

    /** The local service itself in its own process, else a proxy of the binder. */
    public static IPackageManager asInterface(IBinder binder) {
        // A null binder gives null instead of a proxy.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns the object registered under this descriptor in the same
        // process, or null for a binder from another process.
        android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IPackageManager) {
            return (IPackageManager) local;
        }
        return new PackageManagerProxy(binder);
    }

    @Override
    public int getComponentEnabledSetting(ComponentName componentName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A nullable object is sent as an int marker, followed by the object when present (see
            // writeTyped).
            writeTyped(data, componentName);
            // Flags 0 makes the call synchronous: transact returns only once the reply is filled.
            remote.transact(GET_COMPONENT_ENABLED_SETTING, data, reply, 0);
            // Must run before the result is read: it rethrows an exception written by the receiver
            // and moves past the reply header.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int checkSignatures(String packageName, String otherPackageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeString(otherPackageName);
            // The result is the int the receiver wrote, passed through unchanged.
            remote.transact(CHECK_SIGNATURES, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName componentName, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, componentName);
            data.writeLong(flags);
            remote.transact(GET_ACTIVITY_INFO, data, reply, 0);
            reply.readException();
            // The receiver writes a non-zero int before an object and 0 for null; the object is
            // read only when the marker is non-zero.
            return reply.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public ProviderInfo getProviderInfo(String name, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(name);
            // Flags are sent as a long, so the receiver must read them with readLong.
            data.writeLong(flags);
            remote.transact(GET_PROVIDER_INFO, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, long flags, String resolvedType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, intent);
            data.writeLong(flags);
            // Here flags come before resolvedType, the reverse of the other intent queries, and
            // the receiver must read them in this order.
            data.writeString(resolvedType);
            remote.transact(QUERY_INTENT_ACTIVITIES, data, reply, 0);
            reply.readException();
            // createTypedArrayList returns null when the receiver wrote a null list, and an empty
            // list for a count of zero.
            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, intent);
            // resolvedType comes before flags here, unlike queryIntentActivities.
            data.writeString(resolvedType);
            data.writeLong(flags);
            remote.transact(QUERY_INTENT_RECEIVERS, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, componentName);
            data.writeInt(newState);
            data.writeInt(flags);
            remote.transact(SET_COMPONENT_ENABLED_SETTING, data, reply, 0);
            // No result is read, but readException still surfaces any failure on the receiving
            // side.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        // The raw binder, as IInterface requires; asInterface on it rebuilds a proxy.
        return remote;
    }

    @Override
    public int checkPermission(String permissionName, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(permissionName);
            data.writeString(packageName);
            remote.transact(CHECK_PERMISSION, data, reply, 0);
            reply.readException();
            // Gives back the int the receiver wrote for the permission check.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName componentName, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, componentName);
            data.writeLong(flags);
            // Receivers come back as ActivityInfo, the same type activities use.
            remote.transact(GET_RECEIVER_INFO, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String groupName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Only the group name is sent; this call has no flags.
            data.writeString(groupName);
            remote.transact(GET_PERMISSION_GROUP_INFO, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? PermissionGroupInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, intent);
            data.writeString(resolvedType);
            data.writeLong(flags);
            remote.transact(QUERY_INTENT_SERVICES, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<ProviderInfo> queryContentProviders(String processName, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // writeString accepts null, so a null process name is sent without a separate marker.
            data.writeString(processName);
            data.writeLong(flags);
            remote.transact(QUERY_CONTENT_PROVIDERS, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(ProviderInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName componentName, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, componentName);
            data.writeLong(flags);
            remote.transact(GET_SERVICE_INFO, data, reply, 0);
            reply.readException();
            // The service description is read only when the marker is non-zero; otherwise the
            // result is null.
            return reply.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, intent);
            data.writeString(resolvedType);
            data.writeLong(flags);
            remote.transact(QUERY_INTENT_CONTENT_PROVIDERS, data, reply, 0);
            reply.readException();
            // The list goes through the same ResolveInfo creator the other intent queries use.
            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Takes the provider's authority.
     */
    @Override
    public ProviderInfo resolveContentProvider(String authority, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(authority);
            data.writeLong(flags);
            remote.transact(RESOLVE_CONTENT_PROVIDER, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, intent);
            data.writeString(resolvedType);
            data.writeLong(flags);
            remote.transact(RESOLVE_SERVICE, data, reply, 0);
            reply.readException();
            // A single resolved match or null, unlike the list queries.
            return reply.readInt() != 0 ? ResolveInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<ResolveInfo> queryBroadcastReceivers(Intent intent, String resolvedType, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, intent);
            data.writeString(resolvedType);
            data.writeLong(flags);
            remote.transact(QUERY_BROADCAST_RECEIVERS, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeTyped(data, intent);
            data.writeString(resolvedType);
            data.writeLong(flags);
            remote.transact(RESOLVE_INTENT, data, reply, 0);
            reply.readException();
            // A single ResolveInfo for the intent, or null when the receiver wrote the 0 marker.
            return reply.readInt() != 0 ? ResolveInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeLong(flags);
            remote.transact(GET_APPLICATION_INFO, data, reply, 0);
            reply.readException();
            // The application description is read only after a non-zero marker.
            return reply.readInt() != 0 ? ApplicationInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeLong(flags);
            remote.transact(GET_PACKAGE_INFO, data, reply, 0);
            // The PackageInfo comes back whole through its own creator, or null for a 0 marker.
            reply.readException();
            return reply.readInt() != 0 ? PackageInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isPackageAvailable(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            remote.transact(IS_PACKAGE_AVAILABLE, data, reply, 0);
            reply.readException();
            // Any non-zero int is read as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean hasRequestedPermission(String permissionName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(permissionName);
            remote.transact(HAS_REQUESTED_PERMISSION, data, reply, 0);
            reply.readException();
            // Only the permission name is sent; the reply is one int read as a boolean.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public PermissionInfo getPermissionInfo(String permissionName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(permissionName);
            remote.transact(GET_PERMISSION_INFO, data, reply, 0);
            reply.readException();
            // The permission description is read only when the marker is non-zero.
            return reply.readInt() != 0 ? PermissionInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Intent getLaunchActivityIntent(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            remote.transact(GET_LAUNCH_ACTIVITY_INTENT, data, reply, 0);
            reply.readException();
            // The launch intent is rebuilt with Intent.CREATOR, or is null when the receiver wrote
            // 0.
            return reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes 1 followed by the object with flags 0, or 0 alone for null; the receiver reads the
     * marker first. This matches the null markers the methods above read from replies.
     */
    static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
