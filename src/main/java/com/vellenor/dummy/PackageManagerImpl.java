package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.vellenor.ApplicationInfoMessage;
import com.vellenor.PackageFlagMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The server's "package" service: answers PackageManagerProxy's transactions about the installed
 * games from the install store.
 */
public final class PackageManagerImpl extends Binder {
    private static final int ACTIVITIES = 0, RECEIVERS = 1, SERVICES = 2, PROVIDERS = 3;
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
            case PackageManagerProxy.GET_RECEIVER_INFO:
            case PackageManagerProxy.GET_SERVICE_INFO:
            case PackageManagerProxy.GET_PROVIDER_INFO:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                ComponentName named = code == PackageManagerProxy.GET_PROVIDER_INFO ? ComponentName.unflattenFromString(data.readString())
                        : data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                List<ResolveInfo> component = named != null ? query(new Intent().setComponent(named), data.readLong(), kind(code)) : Collections.emptyList();
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, component.isEmpty() ? null : (Parcelable) component.get(0).getComponentInfo());
                return true;
            case PackageManagerProxy.QUERY_INTENT_ACTIVITIES:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                long activityFlags = data.readLong();
                reply.writeNoException();
                reply.writeTypedList(intent != null ? query(intent, activityFlags, ACTIVITIES) : Collections.emptyList());
                return true;
            case PackageManagerProxy.QUERY_INTENT_RECEIVERS:
            case PackageManagerProxy.QUERY_BROADCAST_RECEIVERS:
            case PackageManagerProxy.QUERY_INTENT_SERVICES:
            case PackageManagerProxy.QUERY_INTENT_CONTENT_PROVIDERS:
            case PackageManagerProxy.RESOLVE_INTENT:
            case PackageManagerProxy.RESOLVE_SERVICE:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                Intent queried = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                data.readString();
                List<ResolveInfo> found = queried != null ? query(queried, data.readLong(), kind(code)) : Collections.emptyList();
                writeFound(reply, found, code == PackageManagerProxy.RESOLVE_INTENT || code == PackageManagerProxy.RESOLVE_SERVICE);
                return true;
            case PackageManagerProxy.RESOLVE_CONTENT_PROVIDER:
            case PackageManagerProxy.QUERY_CONTENT_PROVIDERS:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                // The authority to resolve, or the process whose providers are asked for (null: all).
                String key = data.readString();
                List<ProviderInfo> providers = new ArrayList<>();
                for (ResolveInfo provider : query(null, data.readLong(), PROVIDERS)) {
                    if (code == PackageManagerProxy.QUERY_CONTENT_PROVIDERS ? key == null || key.equals(provider.providerInfo.processName)
                            : Arrays.asList(provider.providerInfo.authority.split(";")).contains(key)) {
                        providers.add(provider.providerInfo);
                    }
                }
                writeFound(reply, providers, code == PackageManagerProxy.RESOLVE_CONTENT_PROVIDER);
                return true;
            case PackageManagerProxy.GET_COMPONENT_ENABLED_SETTING:
            case PackageManagerProxy.SET_COMPONENT_ENABLED_SETTING:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                ComponentName setting = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                PackageParcel owner = setting != null ? InstallManager.instance.getStore().getPackages().get(setting.getPackageName()) : null;
                if (owner != null && code == PackageManagerProxy.SET_COMPONENT_ENABLED_SETTING) {
                    if (owner.pluginState == null) {
                        owner.pluginState = new PackageFlagMessage();
                    }
                    owner.pluginState.componentStates.put(setting.getClassName(), data.readInt());
                }
                reply.writeNoException();
                if (code == PackageManagerProxy.GET_COMPONENT_ENABLED_SETTING) {
                    Integer state = owner != null && owner.pluginState != null ? owner.pluginState.componentStates.get(setting.getClassName()) : null;
                    reply.writeInt(state != null ? state : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
                }
                return true;
            case PackageManagerProxy.CHECK_SIGNATURES:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                PackageParcel first = InstallManager.instance.getStore().findPackage(data.readString());
                PackageParcel second = InstallManager.instance.getStore().findPackage(data.readString());
                reply.writeNoException();
                reply.writeInt(first == null || second == null ? PackageManager.SIGNATURE_UNKNOWN_PACKAGE : compareSignatures(first.signatures, second.signatures));
                return true;
            case PackageManagerProxy.CHECK_PERMISSION:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                String permission = data.readString();
                ApplicationInfoMessage granting = InstallManager.instance.getStore().getPackageSettings().get(data.readString());
                reply.writeNoException();
                reply.writeInt(granting != null && granting.grantedPermissions_.contains(permission) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                return true;
            case PackageManagerProxy.HAS_REQUESTED_PERMISSION:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                // The permissions the calling game's manifest asks for.
                PackageClient caller = ami.processRegistry.getEntry(Binder.getCallingPid());
                PackageParcel requesting = caller != null ? InstallManager.instance.getStore().findPackage(caller.packageName) : null;
                boolean requested = requesting != null && requesting.requestedPermissions.contains(data.readString());
                reply.writeNoException();
                reply.writeInt(requested ? 1 : 0);
                return true;
            case PackageManagerProxy.GET_PERMISSION_INFO:
            case PackageManagerProxy.GET_PERMISSION_GROUP_INFO:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                String declaredName = data.readString();
                Parcelable declared = null;
                for (String declaring : InstallManager.instance.getStore().getPackageSettings().keySet()) {
                    PackageParcel parcel = InstallManager.instance.getStore().findPackage(declaring);
                    for (PermissionEntry entry : code == PackageManagerProxy.GET_PERMISSION_INFO ? parcel.permissionEntries : Collections.<PermissionEntry>emptyList()) {
                        declared = entry.info.name.equals(declaredName) ? entry.toPermissionInfo(0L) : declared;
                    }
                    for (PermissionGroupEntry entry : code == PackageManagerProxy.GET_PERMISSION_GROUP_INFO ? parcel.permissionGroupEntries : Collections.<PermissionGroupEntry>emptyList()) {
                        declared = entry.info.name.equals(declaredName) ? new PermissionGroupInfo(entry.info) : declared;
                    }
                }
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, declared);
                return true;
            case PackageManagerProxy.GET_LAUNCH_ACTIVITY_INTENT:
                data.enforceInterface(PackageManagerProxy.DESCRIPTOR);
                // As the framework: the package's INFO activity, else its launcher activity.
                Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO).setPackage(data.readString());
                List<ResolveInfo> launchers = query(launch, 0L, ACTIVITIES);
                if (launchers.isEmpty()) {
                    launch.removeCategory(Intent.CATEGORY_INFO);
                    launchers = query(launch.addCategory(Intent.CATEGORY_LAUNCHER), 0L, ACTIVITIES);
                }
                reply.writeNoException();
                PackageManagerProxy.writeTyped(reply, launchers.isEmpty() ? null
                        : launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name));
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * The installed games' components of the kind that the intent names or matches, in the
     * intent's package when it names one, or, without an intent, all of them. An intent naming
     * only a package asks for all of the package's components, one entry per filter;
     * GET_RESOLVED_FILTER adds each entry's filter.
     */
    private static List<ResolveInfo> query(Intent intent, long flags, int kind) {
        List<ResolveInfo> result = new ArrayList<>();
        ComponentName component = intent != null ? intent.getComponent() : null;
        String only = component != null ? component.getPackageName() : intent != null ? intent.getPackage() : null;
        boolean all = component == null && intent != null && intent.getAction() == null;
        for (String packageName : InstallManager.instance.getStore().getPackageSettings().keySet()) {
            PackageParcel parcel = only == null || only.equals(packageName) ? InstallManager.instance.getStore().findPackage(packageName) : null;
            if (parcel == null) {
                continue;
            }
            ApplicationInfo applicationInfo = InstallManager.instance.getStore().getApplicationInfo(packageName, flags);
            for (Map.Entry<ResolveInfo, List<IntentFilter>> entry : components(parcel, kind, flags, applicationInfo).entrySet()) {
                List<IntentFilter> filters = entry.getValue();
                if (intent == null || component != null) {
                    if (intent == null || component.getClassName().equals(entry.getKey().getComponentInfo().name)) {
                        result.add(resolveInfo(entry.getKey(), filters.isEmpty() ? null : filters.get(0), flags));
                    }
                    continue;
                }
                for (IntentFilter filter : filters) {
                    if (all || filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(), intent.getCategories(), "PackageManagerImpl") >= 0) {
                        result.add(resolveInfo(entry.getKey(), filter, flags));
                    }
                }
            }
        }
        return result;
    }

    /** The package's components of the kind, each as a ResolveInfo for the flags, with its intent filters. */
    private static Map<ResolveInfo, List<IntentFilter>> components(PackageParcel parcel, int kind, long flags, ApplicationInfo applicationInfo) {
        Map<ResolveInfo, List<IntentFilter>> components = new LinkedHashMap<>();
        for (ActivityData data : kind == ACTIVITIES ? parcel.activities : kind == RECEIVERS ? parcel.receivers : Collections.<ActivityData>emptyList()) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = data.resolveActivity(flags, applicationInfo);
            components.put(resolveInfo, data.intentInfos.stream().map(info -> info.filter).collect(Collectors.toList()));
        }
        for (ServiceData data : kind == SERVICES ? parcel.services : Collections.<ServiceData>emptyList()) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.serviceInfo = data.resolveService(flags, applicationInfo);
            components.put(resolveInfo, data.intentFilters.stream().map(info -> info.filter).collect(Collectors.toList()));
        }
        for (ProviderRecord data : kind == PROVIDERS ? parcel.providers : Collections.<ProviderRecord>emptyList()) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.providerInfo = data.getProviderInfo(flags, applicationInfo);
            components.put(resolveInfo, data.intentRecords.stream().map(info -> info.filter).collect(Collectors.toList()));
        }
        return components;
    }

    /** The kind of component a transaction asks about. */
    private static int kind(int code) {
        switch (code) {
            case PackageManagerProxy.GET_RECEIVER_INFO:
            case PackageManagerProxy.QUERY_INTENT_RECEIVERS:
            case PackageManagerProxy.QUERY_BROADCAST_RECEIVERS:
                return RECEIVERS;
            case PackageManagerProxy.GET_SERVICE_INFO:
            case PackageManagerProxy.QUERY_INTENT_SERVICES:
            case PackageManagerProxy.RESOLVE_SERVICE:
                return SERVICES;
            case PackageManagerProxy.GET_PROVIDER_INFO:
            case PackageManagerProxy.QUERY_INTENT_CONTENT_PROVIDERS:
                return PROVIDERS;
            default:
                return ACTIVITIES;
        }
    }

    /** As the framework compares two packages' signatures. */
    private static int compareSignatures(Signature[] first, Signature[] second) {
        if (first == null || second == null) {
            return first == second ? PackageManager.SIGNATURE_NEITHER_SIGNED : first == null ? PackageManager.SIGNATURE_FIRST_NOT_SIGNED : PackageManager.SIGNATURE_SECOND_NOT_SIGNED;
        }
        return first.length == second.length && new HashSet<>(Arrays.asList(first)).equals(new HashSet<>(Arrays.asList(second))) ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
    }

    /** A resolving call's answer, the first found or null, else the whole list. */
    private static <T extends Parcelable> void writeFound(Parcel reply, List<T> found, boolean first) {
        reply.writeNoException();
        if (first) {
            PackageManagerProxy.writeTyped(reply, found.isEmpty() ? null : found.get(0));
        } else {
            reply.writeTypedList(found);
        }
    }

    private static ResolveInfo resolveInfo(ResolveInfo component, IntentFilter filter, long flags) {
        ResolveInfo resolveInfo = new ResolveInfo(component);
        if (filter != null && (flags & PackageManager.GET_RESOLVED_FILTER) != 0) {
            resolveInfo.filter = filter;
        }
        return resolveInfo;
    }
}
