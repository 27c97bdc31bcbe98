package com.vellenor;

import android.content.pm.PackageParser;
import android.content.pm.SigningInfo;

import com.vellenor.dummy.ActivityData;
import com.vellenor.dummy.InstrumentationComponentInfo;
import com.vellenor.dummy.PackageIntentInfo;
import com.vellenor.dummy.PackageParcel;
import com.vellenor.dummy.ParsedIntentFilter;
import com.vellenor.dummy.PermissionEntry;
import com.vellenor.dummy.PermissionGroupEntry;
import com.vellenor.dummy.ProviderIntentRecord;
import com.vellenor.dummy.ProviderRecord;
import com.vellenor.dummy.ServiceData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parses a game APK with the framework's PackageParser into a PackageParcel, each part in the
 * field the readers take it from (see PackageStore.buildPackageInfo).
 */
public final class GamePackageParser implements PackageInfoResolver {
    public static final GamePackageParser INSTANCE = new GamePackageParser();

    /**
     * The parsed package, or null when the file is not a readable APK.
     */
    public PackageParcel parse(File apk) {
        PackageParser.Package pkg;
        try {
            pkg = new PackageParser().parsePackage(apk, 0);
        } catch (Throwable e) {
            Logger.logError("PTPackageParser", "parse " + apk + " failed", e);
            return null;
        }
        // An unsigned APK keeps no signatures; the failure is logged by the reflection layer.
        if (PackageParserReflection.INSTANCE.getCollectCertificatesMethod() != null) {
            PackageParserReflection.INSTANCE.getCollectCertificatesMethod().invoke(pkg, true);
        } else if (CertificateCollectorRef.INSTANCE.getCollectCertificatesMethod() != null) {
            CertificateCollectorRef.INSTANCE.getCollectCertificatesMethod().invoke(pkg, 0);
        }
        PackageParcel parcel = new PackageParcel();
        parcel.packageName = pkg.packageName;
        parcel.setVersionCode(pkg.mVersionCode);
        parcel.setVersionName(pkg.mVersionName);
        parcel.setSharedUserId(pkg.mSharedUserId);
        parcel.setSharedUserLabel(pkg.mSharedUserLabel);
        parcel.setInstallLocation(pkg.installLocation);
        parcel.setSplitNames(pkg.splitNames);
        parcel.applicationInfo = pkg.applicationInfo;
        for (PackageParser.Activity activity : pkg.activities) {
            parcel.activities.add(activityData(parcel, activity));
        }
        for (PackageParser.Activity receiver : pkg.receivers) {
            parcel.receivers.add(activityData(parcel, receiver));
        }
        for (PackageParser.Service service : pkg.services) {
            ServiceData data = new ServiceData(service.info);
            data.owner = parcel;
            for (PackageParser.ServiceIntentInfo info : service.intents) {
                ParsedIntentFilter filter = new ParsedIntentFilter(info);
                filter.setFilter(data);
                data.intentFilters.add(filter);
            }
            parcel.services.add(data);
        }
        for (PackageParser.Provider provider : pkg.providers) {
            ProviderRecord record = new ProviderRecord(provider.info);
            record.owner = parcel;
            for (PackageParser.ProviderIntentInfo info : provider.intents) {
                ProviderIntentRecord intentRecord = new ProviderIntentRecord(info);
                intentRecord.bindProvider(record);
                record.intentRecords.add(intentRecord);
            }
            parcel.providers.add(record);
        }
        for (PackageParser.Instrumentation instrumentation : pkg.instrumentation) {
            InstrumentationComponentInfo info = new InstrumentationComponentInfo(instrumentation.info);
            info.owner = parcel;
            parcel.instrumentation.add(info);
        }
        for (PackageParser.Permission permission : pkg.permissions) {
            PermissionEntry entry = new PermissionEntry(permission.info);
            entry.owner = parcel;
            parcel.permissionEntries.add(entry);
        }
        for (PackageParser.PermissionGroup group : pkg.permissionGroups) {
            PermissionGroupEntry entry = new PermissionGroupEntry(group.info);
            entry.owner = parcel;
            parcel.permissionGroupEntries.add(entry);
        }
        parcel.requestedPermissions = new ArrayList<>(pkg.requestedPermissions);
        if (pkg.usesLibraries != null) {
            parcel.usesLibraries = new ArrayList<>(pkg.usesLibraries);
        }
        parcel.metaData = pkg.mAppMetaData;
        PackageParser.SigningDetails signing = pkg.mSigningDetails;
        if (signing != null && signing.signatures != null) {
            parcel.signatures = signing.signatures;
            if (AndroidVersionChecker.INSTANCE.isAtLeastP()) {
                parcel.signingInfo = new SigningInfo(signing.signatureSchemeVersion, Arrays.asList(signing.signatures), signing.publicKeys,
                        signing.pastSigningCertificates != null ? Arrays.asList(signing.pastSigningCertificates) : null);
            }
        }
        parcel.configurations = pkg.configPreferences;
        parcel.featureInfos = pkg.reqFeatures;
        parcel.featureGroups = pkg.featureGroups;
        parcel.initialized = true;
        return parcel;
    }

    private static ActivityData activityData(PackageParcel owner, PackageParser.Activity activity) {
        ActivityData data = new ActivityData(activity.info);
        data.owner = owner;
        for (PackageParser.ActivityIntentInfo info : activity.intents) {
            PackageIntentInfo intentInfo = new PackageIntentInfo(info);
            intentInfo.handleIntentInfo(data);
            data.intentInfos.add(intentInfo);
        }
        return data;
    }

    /**
     * Points the parsed package at its installed files and keeps its settings with it.
     */
    public PackageParcel applySetting(PackageParcel parcel, ApplicationInfoMessage setting) {
        parcel.pluginInfo = setting;
        parcel.applicationInfo.sourceDir = setting.getApkPath();
        parcel.applicationInfo.publicSourceDir = setting.getApkPath();
        parcel.applicationInfo.nativeLibraryDir = setting.getLibPath();
        parcel.applicationInfo.dataDir = PluginStorage.getPackageDir(parcel.packageName).getPath();
        return parcel;
    }

    @Override
    public PackageParcel resolvePackageInfo(ApplicationInfoMessage setting) {
        if (setting == null) {
            return null;
        }
        PackageParcel parcel = parse(new File(setting.getApkPath()));
        return parcel != null ? applySetting(parcel, setting) : null;
    }
}
