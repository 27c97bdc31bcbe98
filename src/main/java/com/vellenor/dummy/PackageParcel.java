/*
 * Mutable description of a parsed package: identity, version, signatures, permissions, and its
 * activities, receivers, services, providers and instrumentation. InstallManager fills packageName
 * and pluginInfo for saved games, and compares packageName, versionCode and signatures between
 * copies. As a Parcelable it carries applicationInfo, the component and permission lists,
 * metaData, signatures, configurations, feature lists and signingInfo. The scalar fields,
 * requestedPermissions and pluginInfo are not written, so a copy read from a parcel keeps their
 * defaults. Reading from a parcel sets initialized and links each component back to this package.
 */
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

public final class PackageParcel implements Parcelable {
    public int status;
    public String packageName;
    public String versionName;
    public String[] splitNames;
    /**
     * Compared as an int during installation: a higher installed versionCode blocks the install.
     */
    public int versionCode;
    public String sharedUserId;
    public String[] permissions;
    public int installLocation;
    public int sharedUserLabel;
    public ApplicationInfo applicationInfo;
    public ArrayList<PermissionEntry> permissionEntries;
    public ArrayList<PermissionGroupEntry> permissionGroupEntries;
    /**
     * Each entry is checked against the host's permissions at install time; only those the host
     * holds are granted.
     */
    public List<String> requestedPermissions;
    public List<String> usesLibraries;
    public ArrayList<InstrumentationComponentInfo> instrumentation;
    public ArrayList<ActivityData> activities;
    public ArrayList<ServiceData> services;
    public ArrayList<ProviderRecord> providers;
    public ArrayList<ActivityData> receivers;
    public Bundle metaData;
    /**
     * Compared with Arrays.equals when deciding whether two copies are the same package.
     */
    public Signature[] signatures;
    public ArrayList<ConfigurationInfo> configurations;
    public ArrayList<FeatureInfo> featureInfos;
    public List<String> configPreferences;
    public ArrayList<FeatureGroupInfo> featureGroups;
    public List<String> keySets;
    public Parcelable signingInfo;
    /**
     * False for a default-constructed parcel and set to true by the parcel constructor;
     * isPluginLoaded reads it.
     */
    public boolean initialized;
    /**
     * The saved setting for this package; loadStore sets it from the settings file, and an update
     * reads firstInstallTime from it.
     */
    public ApplicationInfoMessage pluginInfo;
    public PackageFlagMessage pluginState;
    public static final HostParcelCreator CREATOR = new HostParcelCreator(null);

    public PackageParcel() {
        // The lists that writeToParcel sizes all start empty, not null. metaData, signatures,
        // configurations and the feature lists may stay null because their writers accept null.
        this.applicationInfo = new ApplicationInfo();
        this.permissionEntries = new ArrayList<>();
        this.permissionGroupEntries = new ArrayList<>();
        this.requestedPermissions = new ArrayList();
        // allocated and discarded
        new ArrayList<>();
        this.usesLibraries = new ArrayList();
        this.instrumentation = new ArrayList<>();
        this.activities = new ArrayList<>();
        this.services = new ArrayList<>();
        this.providers = new ArrayList<>();
        this.receivers = new ArrayList<>();
        this.configPreferences = new ArrayList();
        this.keySets = new ArrayList();
    }

    /**
     * Field order here is the wire format: applicationInfo, seven counted component lists,
     * metaData, signatures, configurations, featureInfos, featureGroups, signingInfo. Any change must be
     * matched in writeToParcel, or every later field is read from the wrong offset.
     */
    public PackageParcel(Parcel parcel) {
        // Runs the default constructor first, so lists not restored below (requestedPermissions,
        // usesLibraries, configPreferences, keySets) stay empty instead of null.
        this();
        this.applicationInfo = (ApplicationInfo) parcel.readParcelable(ApplicationInfo.class.getClassLoader());
        // Each list is preceded by its count, and the loop reads exactly that many entries.
        int count = parcel.readInt();
        this.permissionEntries = new ArrayList<>(count);
        for (; count > 0; count--) {
            PermissionEntry permissionEntry = new PermissionEntry(parcel);
            // The owner link is set after each entry is read from the parcel.
            permissionEntry.owner = this;
            this.permissionEntries.add(permissionEntry);
        }
        count = parcel.readInt();
        this.permissionGroupEntries = new ArrayList<>(count);
        for (; count > 0; count--) {
            PermissionGroupEntry permissionGroupEntry = new PermissionGroupEntry(parcel);
            permissionGroupEntry.owner = this;
            this.permissionGroupEntries.add(permissionGroupEntry);
        }
        count = parcel.readInt();
        this.activities = new ArrayList<>();
        for (; count > 0; count--) {
            ActivityData activityData = new ActivityData(parcel);
            activityData.owner = this;
            // Each intent info of the activity is handed its activity once the activity is read.
            Iterator<PackageIntentInfo> it = activityData.intentInfos.iterator();
            while (it.hasNext()) {
                it.next().handleIntentInfo(activityData);
            }
            this.activities.add(activityData);
        }
        count = parcel.readInt();
        this.receivers = new ArrayList<>(count);
        for (; count > 0; count--) {
            // Receivers are read as ActivityData, the same type as activities, and linked the same
            // way.
            ActivityData receiverData = new ActivityData(parcel);
            receiverData.owner = this;
            Iterator<PackageIntentInfo> receiverIterator = receiverData.intentInfos.iterator();
            while (receiverIterator.hasNext()) {
                receiverIterator.next().handleIntentInfo(receiverData);
            }
            this.receivers.add(receiverData);
        }
        count = parcel.readInt();
        this.providers = new ArrayList<>(count);
        for (; count > 0; count--) {
            ProviderRecord providerRecord = new ProviderRecord(parcel);
            providerRecord.owner = this;
            // Each intent record of the provider is bound to that provider after reading.
            Iterator<ProviderIntentRecord> recordIterator = providerRecord.intentRecords.iterator();
            while (recordIterator.hasNext()) {
                recordIterator.next().bindProvider(providerRecord);
            }
            this.providers.add(providerRecord);
        }
        count = parcel.readInt();
        this.services = new ArrayList<>(count);
        for (; count > 0; count--) {
            ServiceData serviceData = new ServiceData(parcel);
            serviceData.owner = this;
            // Each parsed filter of the service is given its service after reading.
            Iterator<ParsedIntentFilter> filterIterator = serviceData.intentFilters.iterator();
            while (filterIterator.hasNext()) {
                filterIterator.next().setFilter(serviceData);
            }
            this.services.add(serviceData);
        }
        count = parcel.readInt();
        this.instrumentation = new ArrayList<>(count);
        for (; count > 0; count--) {
            InstrumentationComponentInfo componentInfo = new InstrumentationComponentInfo(parcel);
            componentInfo.owner = this;
            this.instrumentation.add(componentInfo);
        }
        this.metaData = parcel.readBundle(Bundle.class.getClassLoader());
        // createTypedArray gives null when a null array was written.
        this.signatures = parcel.createTypedArray(Signature.CREATOR);
        this.configurations = parcel.createTypedArrayList(ConfigurationInfo.CREATOR);
        this.featureInfos = parcel.createTypedArrayList(FeatureInfo.CREATOR);
        this.featureGroups = parcel.createTypedArrayList(FeatureGroupInfo.CREATOR);
        this.signingInfo = parcel.readParcelable(ApplicationInfo.class.getClassLoader());
        // Set last, after every field has been read.
        this.initialized = true;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setVersionName(String name) {
        this.versionName = name;
    }

    public final void setSplitNames(String[] names) {
        this.splitNames = names;
    }

    public final void setVersionCode(int value) {
        this.versionCode = value;
    }

    public final void setSharedUserId(String id) {
        this.sharedUserId = id;
    }

    public final void setPermissions(String[] values) {
        this.permissions = values;
    }

    public final void setInstallLocation(int value) {
        this.installLocation = value;
    }

    public final void setSharedUserLabel(int value) {
        this.sharedUserLabel = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(applicationInfo, flags);
        // Each component list is written as its size followed by its entries, in the order the
        // parcel constructor reads them; none of these lists may be null.
        parcel.writeInt(permissionEntries.size());
        for (PermissionEntry entry : permissionEntries) {
            entry.writeToParcel(parcel, flags);
        }
        parcel.writeInt(permissionGroupEntries.size());
        for (PermissionGroupEntry entry : permissionGroupEntries) {
            entry.writeToParcel(parcel, flags);
        }
        parcel.writeInt(activities.size());
        for (ActivityData data : activities) {
            data.writeToParcel(parcel, flags);
        }
        parcel.writeInt(receivers.size());
        for (ActivityData data : receivers) {
            data.writeToParcel(parcel, flags);
        }
        parcel.writeInt(providers.size());
        for (ProviderRecord record : providers) {
            record.writeToParcel(parcel, flags);
        }
        parcel.writeInt(services.size());
        for (ServiceData data : services) {
            data.writeToParcel(parcel, flags);
        }
        parcel.writeInt(instrumentation.size());
        for (InstrumentationComponentInfo info : instrumentation) {
            info.writeToParcel(parcel, flags);
        }
        // writeBundle, writeTypedArray and writeTypedList accept null, so these fields may be
        // unset.
        parcel.writeBundle(metaData);
        parcel.writeTypedArray(signatures, flags);
        parcel.writeTypedList(configurations);
        parcel.writeTypedList(featureInfos);
        parcel.writeTypedList(featureGroups);
        parcel.writeParcelable(signingInfo, flags);
    }
}
