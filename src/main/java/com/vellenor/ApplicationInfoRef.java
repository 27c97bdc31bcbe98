package com.vellenor;

import android.content.pm.SharedLibraryInfo;

import java.util.List;

/**
 * Reflective accessors for ApplicationInfo fields that are hidden from the public SDK, such as
 * source and data directory paths and the primary ABI.
 */
public final class ApplicationInfoRef extends BaseServiceRef {
    public static final ApplicationInfoRef INSTANCE = new ApplicationInfoRef();
    public static final FieldAccessor2<List<SharedLibraryInfo>> sharedLibraryInfos;
    public static final FieldAccessor2<String> scanSourceDir;
    public static final FieldAccessor2<String> scanPublicSourceDir;
    public static final FieldAccessor2<String> deviceProtectedDataDir;
    public static final FieldAccessor2<String> credentialProtectedDataDir;
    public static final FieldAccessor2<String> primaryCpuAbi;
    /**
     * Both the device/credential "Encrypted" and "Protected" directory fields are kept, because
     * different platform releases use different field names; code should check which one exists
     * before using it.
     */
    public static final FieldAccessor2<String> deviceEncryptedDataDir;
    public static final FieldAccessor2<String> credentialEncryptedDataDir;

    static {
        sharedLibraryInfos = INSTANCE.classRef.field("sharedLibraryInfos");
        scanSourceDir = INSTANCE.classRef.field("scanSourceDir");
        scanPublicSourceDir = INSTANCE.classRef.field("scanPublicSourceDir");
        deviceProtectedDataDir = INSTANCE.classRef.field("deviceProtectedDataDir");
        credentialProtectedDataDir = INSTANCE.classRef.field("credentialProtectedDataDir");
        primaryCpuAbi = INSTANCE.classRef.field("primaryCpuAbi");
        deviceEncryptedDataDir = INSTANCE.classRef.field("deviceEncryptedDataDir");
        credentialEncryptedDataDir = INSTANCE.classRef.field("credentialEncryptedDataDir");
    }

    public ApplicationInfoRef() {
        super("android.content.pm.ApplicationInfo", false);
    }

    public final FieldAccessor2<String> getCredentialEncryptedDataDir() {
        return credentialEncryptedDataDir;
    }

    public final FieldAccessor2<String> getCredentialProtectedDataDir() {
        return credentialProtectedDataDir;
    }

    public final FieldAccessor2<String> getDeviceEncryptedDataDir() {
        return deviceEncryptedDataDir;
    }

    public final FieldAccessor2<String> getDeviceProtectedDataDir() {
        return deviceProtectedDataDir;
    }

    public final FieldAccessor2<String> getPrimaryCpuAbi() {
        return primaryCpuAbi;
    }

    public final FieldAccessor2<String> getScanPublicSourceDir() {
        return scanPublicSourceDir;
    }

    public final FieldAccessor2<String> getScanSourceDir() {
        return scanSourceDir;
    }

    public final FieldAccessor2<List<SharedLibraryInfo>> getSharedLibraryInfos() {
        return sharedLibraryInfos;
    }
}
