package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The server's "package" service: answers PackageManagerProxy's transactions about the installed
 * games from the install store.
 */
public final class PackageManagerImpl extends Binder {
    public final ActivityManagerImpl ami;

    public PackageManagerImpl(ActivityManagerImpl ami) {
        this.ami = ami;
        // The store adds its watchdog monitor when loaded: load it before the server's watchdog starts.
        InstallManager.instance.getStore();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case PackageManagerProxy.GET_APPLICATION_INFO:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                String name = data.readString();
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, name == null ? null : InstallManager.instance.getStore().getApplicationInfo(name, data.readLong()));
                return true;
            case PackageManagerProxy.GET_PACKAGE_INFO:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                String packageName = data.readString();
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, InstallManager.instance.getStore().getPackageInfo(packageName, data.readLong()));
                return true;
            case PackageManagerProxy.IS_PACKAGE_AVAILABLE:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                boolean available = InstallManager.instance.isInstalled(data.readString());
                reply.writeNoException();
                reply.writeInt(available ? 1 : 0);
                return true;
            case PackageManagerProxy.GET_ACTIVITY_INFO:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                Intent named = data.readInt() != 0 ? new Intent().setComponent(ComponentName.CREATOR.createFromParcel(data)) : null;
                List<ResolveInfo> activity = named != null ? query(named, data.readLong(), false) : Collections.emptyList();
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, activity.isEmpty() ? null : activity.get(0).activityInfo);
                return true;
            case PackageManagerProxy.QUERY_INTENT_ACTIVITIES:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                long activityFlags = data.readLong();
                reply.writeNoException();
                reply.writeTypedList(intent != null ? query(intent, activityFlags, false) : Collections.emptyList());
                return true;
            case PackageManagerProxy.QUERY_INTENT_RECEIVERS:
            case PackageManagerProxy.RESOLVE_INTENT:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                Intent queried = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                data.readString();
                List<ResolveInfo> found = queried != null ? query(queried, data.readLong(), code == PackageManagerProxy.QUERY_INTENT_RECEIVERS) : Collections.emptyList();
                reply.writeNoException();
                if (code == PackageManagerProxy.RESOLVE_INTENT) {
                    PackageManagerProxy.writeTyped(reply, found.isEmpty() ? null : found.get(0));
                } else {
                    reply.writeTypedList(found);
                }
                return true;
            case PackageManagerProxy.RESOLVE_SERVICE:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                Intent service = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                data.readString();
                ResolveInfo resolved = service != null ? resolveService(service, data.readLong()) : null;
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, resolved);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * The installed games' activities (or receivers) that the intent names or matches, in the
     * intent's package when it names one. An intent naming only a package asks for all of the
     * package's components, one entry per filter; GET_RESOLVED_FILTER adds each entry's filter.
     */
    private static List<ResolveInfo> query(Intent intent, long flags, boolean receivers) {
        List<ResolveInfo> result = new ArrayList<>();
        ComponentName component = intent.getComponent();
        String only = component != null ? component.getPackageName() : intent.getPackage();
        boolean all = component == null && intent.getAction() == null;
        for (String packageName : InstallManager.instance.getStore().getPackageSettings().keySet()) {
            PackageParcel parcel = only == null || only.equals(packageName) ? InstallManager.instance.getStore().findPackage(packageName) : null;
            if (parcel == null) {
                continue;
            }
            ApplicationInfo applicationInfo = InstallManager.instance.getStore().getApplicationInfo(packageName, flags);
            for (ActivityData data : receivers ? parcel.activityAliases : parcel.providers) {
                if (component != null) {
                    if (component.getClassName().equals(data.activityInfo.name)) {
                        result.add(resolveInfo(data, data.intentInfos.isEmpty() ? null : data.intentInfos.get(0), flags, applicationInfo));
                    }
                    continue;
                }
                for (PackageIntentInfo info : data.intentInfos) {
                    if (all || info.filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(), intent.getCategories(), "PackageManagerImpl") >= 0) {
                        result.add(resolveInfo(data, info, flags, applicationInfo));
                    }
                }
            }
        }
        return result;
    }

    /**
     * The installed game's service the intent names, or else the first whose filter matches it,
     * in the intent's package when it names one.
     */
    private static ResolveInfo resolveService(Intent intent, long flags) {
        ComponentName component = intent.getComponent();
        String only = component != null ? component.getPackageName() : intent.getPackage();
        for (String packageName : InstallManager.instance.getStore().getPackageSettings().keySet()) {
            PackageParcel parcel = only == null || only.equals(packageName) ? InstallManager.instance.getStore().findPackage(packageName) : null;
            if (parcel == null) {
                continue;
            }
            for (ServiceData data : parcel.permissionGroups) {
                boolean match = component != null && component.getClassName().equals(data.serviceInfo.name);
                for (ParsedIntentFilter filter : data.intentFilters) {
                    match |= component == null && filter.filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(), intent.getCategories(), "PackageManagerImpl") >= 0;
                }
                if (match) {
                    ResolveInfo resolveInfo = new ResolveInfo();
                    resolveInfo.serviceInfo = data.resolveService(flags, InstallManager.instance.getStore().getApplicationInfo(packageName, flags));
                    return resolveInfo;
                }
            }
        }
        return null;
    }

    private static ResolveInfo resolveInfo(ActivityData data, PackageIntentInfo info, long flags, ApplicationInfo applicationInfo) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = data.resolveActivity(flags, applicationInfo);
        if (info != null && (flags & PackageManager.GET_RESOLVED_FILTER) != 0) {
            resolveInfo.filter = info.filter;
        }
        return resolveInfo;
    }
}
