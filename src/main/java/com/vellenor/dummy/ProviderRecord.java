package com.vellenor.dummy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * A parsed content provider of a game package, with its intent filters.
 */
public final class ProviderRecord {
    public PackageParcel owner;
    public ProviderInfo providerInfo;
    public ArrayList<ProviderIntentRecord> intentRecords = new ArrayList<>();

    public ProviderRecord(ProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    public ProviderRecord(Parcel parcel) {
        this.providerInfo = parcel.readTypedObject(ProviderInfo.CREATOR);
        for (int count = parcel.readInt(); count > 0; count--) {
            this.intentRecords.add(new ProviderIntentRecord(parcel));
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedObject(providerInfo, flags);
        parcel.writeInt(intentRecords.size());
        for (ProviderIntentRecord record : intentRecords) {
            record.writeToParcel(parcel, flags);
        }
    }

    public ProviderInfo getProviderInfo(long flags, ApplicationInfo applicationInfo) {
        ProviderInfo info = new ProviderInfo(providerInfo);
        if ((flags & PackageManager.GET_META_DATA) == 0) {
            info.metaData = null;
        }
        if ((flags & PackageManager.GET_URI_PERMISSION_PATTERNS) == 0) {
            info.uriPermissionPatterns = null;
        }
        info.applicationInfo = applicationInfo;
        return info;
    }
}
