package com.vellenor.dummy;

import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureGroupInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vellenor.ApplicationInfoMessage;
import com.vellenor.PackageFlagMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parcelable snapshot of a package; the Parcel constructor restores component lists and links
 * every restored entry back to this instance through its owner field.
 */
public final class PackageParcel implements Parcelable {
    public int status;
    public String packageName;
    public String processName;
    public String[] splitNames;
    public int versionCode;
    public String dataDir;
    public String[] permissions;
    public int flags;
    public int targetVersion;
    public ApplicationInfo applicationInfo;
    public ArrayList<PermissionEntry> activities;
    public ArrayList<PermissionGroupEntry> receivers;
    public List<String> libraries;
    public List<String> usesLibraries;
    public ArrayList<InstrumentationComponentInfo> services;
    public ArrayList<ActivityData> providers;
    public ArrayList<ServiceData> permissionGroups;
    public ArrayList<ProviderRecord> reqPermissions;
    public ArrayList<ActivityData> activityAliases;
    public Bundle metaData;
    public Signature[] signatures;
    public ArrayList<ConfigurationInfo> configurations;
    public ArrayList<FeatureInfo> featureInfos;
    public List<String> configPreferences;
    public ArrayList<FeatureGroupInfo> featureGroups;
    public List<String> keySets;
    public Parcelable extra;
    public boolean initialized;
    public ApplicationInfoMessage pluginInfo;
    public PackageFlagMessage pluginState;
    /**
     * CREATOR is a HostParcelCreator rather than a Parcelable.Creator declared here, so
     * unparceling goes through that class.
     */
    public static final HostParcelCreator CREATOR = new HostParcelCreator(null);

    /**
     * Every list starts empty and non-null, so code that reads a freshly built instance can
     * iterate without null checks.
     */
    public PackageParcel() {
        this.applicationInfo = new ApplicationInfo();
        this.activities = new ArrayList<>();
        this.receivers = new ArrayList<>();
        this.libraries = new ArrayList();
        // allocated and discarded
        new ArrayList<>();
        this.usesLibraries = new ArrayList();
        this.services = new ArrayList<>();
        this.providers = new ArrayList<>();
        this.permissionGroups = new ArrayList<>();
        this.reqPermissions = new ArrayList<>();
        this.activityAliases = new ArrayList<>();
        this.configPreferences = new ArrayList();
        this.keySets = new ArrayList();
    }

    /**
     * Field order here is the wire format: applicationInfo, seven counted component lists,
     * metaData, signatures, configurations, featureInfos, featureGroups, extra. Any change must be
     * matched in writeToParcel, or every later field is read from the wrong offset.
     */
    public PackageParcel(Parcel parcel) {
        // Runs the default constructor first, so lists not restored below (libraries,
        // usesLibraries, configPreferences, keySets) stay empty instead of null.
        this();
        this.applicationInfo = (ApplicationInfo) parcel.readParcelable(ApplicationInfo.class.getClassLoader());
        // Each list is preceded by its element count. A count of zero or less leaves the list
        // empty, because the loop only runs while count > 0.
        int count = parcel.readInt();
        this.activities = new ArrayList<>(count);
        for (; count > 0; count--) {
            PermissionEntry permissionEntry = new PermissionEntry(parcel);
            permissionEntry.owner = this;
            this.activities.add(permissionEntry);
        }
        count = parcel.readInt();
        this.receivers = new ArrayList<>(count);
        for (; count > 0; count--) {
            PermissionGroupEntry permissionGroupEntry = new PermissionGroupEntry(parcel);
            permissionGroupEntry.owner = this;
            this.receivers.add(permissionGroupEntry);
        }
        count = parcel.readInt();
        // Unlike the other lists, this one is built without the count as initial capacity; the
        // contents are the same either way.
        this.providers = new ArrayList<>();
        for (; count > 0; count--) {
            ActivityData activityData = new ActivityData(parcel);
            activityData.owner = this;
            // Intent entries are bound to their parent only after the parent is fully read, so
            // each entry can refer to a complete object.
            Iterator<PackageIntentInfo> it = activityData.intentInfos.iterator();
            while (it.hasNext()) {
                it.next().handleIntentInfo(activityData);
            }
            this.providers.add(activityData);
        }
        count = parcel.readInt();
        this.activityAliases = new ArrayList<>(count);
        for (; count > 0; count--) {
            ActivityData aliasData = new ActivityData(parcel);
            aliasData.owner = this;
            Iterator<PackageIntentInfo> aliasIterator = aliasData.intentInfos.iterator();
            while (aliasIterator.hasNext()) {
                aliasIterator.next().handleIntentInfo(aliasData);
            }
            this.activityAliases.add(aliasData);
        }
        count = parcel.readInt();
        this.reqPermissions = new ArrayList<>(count);
        for (; count > 0; count--) {
            ProviderRecord providerRecord = new ProviderRecord(parcel);
            providerRecord.owner = this;
            // Provider records bind their intent records through bindProvider instead of
            // handleIntentInfo.
            Iterator<ProviderIntentRecord> recordIterator = providerRecord.intentRecords.iterator();
            while (recordIterator.hasNext()) {
                recordIterator.next().bindProvider(providerRecord);
            }
            this.reqPermissions.add(providerRecord);
        }
        count = parcel.readInt();
        this.permissionGroups = new ArrayList<>(count);
        for (; count > 0; count--) {
            ServiceData serviceData = new ServiceData(parcel);
            serviceData.owner = this;
            // Service entries attach their parsed filters through setFilter.
            Iterator<ParsedIntentFilter> filterIterator = serviceData.intentFilters.iterator();
            while (filterIterator.hasNext()) {
                filterIterator.next().setFilter(serviceData);
            }
            this.permissionGroups.add(serviceData);
        }
        count = parcel.readInt();
        this.services = new ArrayList<>(count);
        for (; count > 0; count--) {
            InstrumentationComponentInfo componentInfo = new InstrumentationComponentInfo(parcel);
            componentInfo.owner = this;
            this.services.add(componentInfo);
        }
        this.metaData = parcel.readBundle(Bundle.class.getClassLoader());
        this.signatures = parcel.createTypedArray(Signature.CREATOR);
        this.configurations = parcel.createTypedArrayList(ConfigurationInfo.CREATOR);
        this.featureInfos = parcel.createTypedArrayList(FeatureInfo.CREATOR);
        this.featureGroups = parcel.createTypedArrayList(FeatureGroupInfo.CREATOR);
        // Uses the ApplicationInfo class loader, so the parcelable here must be a type that loader
        // can resolve.
        this.extra = parcel.readParcelable(ApplicationInfo.class.getClassLoader());
        // Set only at the end, after every field has been read; a read that throws partway leaves
        // it false.
        this.initialized = true;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setProcessName(String name) {
        this.processName = name;
    }

    public final void setSplitNames(String[] names) {
        this.splitNames = names;
    }

    public final void setVersionCode(int value) {
        this.versionCode = value;
    }

    public final void setDataDir(String dir) {
        this.dataDir = dir;
    }

    public final void setPermissions(String[] values) {
        this.permissions = values;
    }

    public final void setFlags(int value) {
        this.flags = value;
    }

    public final void setTargetVersion(int value) {
        this.targetVersion = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must write fields in exactly the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(applicationInfo, flags);
        parcel.writeInt(activities.size());
        for (PermissionEntry entry : activities) {
            entry.writeToParcel(parcel, flags);
        }
        parcel.writeInt(receivers.size());
        for (PermissionGroupEntry entry : receivers) {
            entry.writeToParcel(parcel, flags);
        }
        parcel.writeInt(providers.size());
        for (ActivityData data : providers) {
            data.writeToParcel(parcel, flags);
        }
        parcel.writeInt(activityAliases.size());
        for (ActivityData data : activityAliases) {
            data.writeToParcel(parcel, flags);
        }
        parcel.writeInt(reqPermissions.size());
        for (ProviderRecord record : reqPermissions) {
            record.writeToParcel(parcel, flags);
        }
        parcel.writeInt(permissionGroups.size());
        for (ServiceData data : permissionGroups) {
            data.writeToParcel(parcel, flags);
        }
        parcel.writeInt(services.size());
        for (InstrumentationComponentInfo info : services) {
            info.writeToParcel(parcel, flags);
        }
        parcel.writeBundle(metaData);
        parcel.writeTypedArray(signatures, flags);
        parcel.writeTypedList(configurations);
        parcel.writeTypedList(featureInfos);
        parcel.writeTypedList(featureGroups);
        parcel.writeParcelable(extra, flags);
    }
}
