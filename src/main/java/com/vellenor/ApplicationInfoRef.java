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
        sharedLibraryInfos = INSTANCE.reflect.findField("sharedLibraryInfos");
        scanSourceDir = INSTANCE.reflect.findField("scanSourceDir");
        scanPublicSourceDir = INSTANCE.reflect.findField("scanPublicSourceDir");
        deviceProtectedDataDir = INSTANCE.reflect.findField("deviceProtectedDataDir");
        credentialProtectedDataDir = INSTANCE.reflect.findField("credentialProtectedDataDir");
        primaryCpuAbi = INSTANCE.reflect.findField("primaryCpuAbi");
        deviceEncryptedDataDir = INSTANCE.reflect.findField("deviceEncryptedDataDir");
        credentialEncryptedDataDir = INSTANCE.reflect.findField("credentialEncryptedDataDir");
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
