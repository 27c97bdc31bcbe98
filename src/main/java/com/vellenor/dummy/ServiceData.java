package com.vellenor.dummy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * A parsed service of a game package, with its intent filters.
 */
public final class ServiceData {
    public PackageParcel owner;
    public ServiceInfo serviceInfo;
    public ArrayList<ParsedIntentFilter> intentFilters = new ArrayList<>();

    public ServiceData(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ServiceData(Parcel parcel) {
        this.serviceInfo = parcel.readTypedObject(ServiceInfo.CREATOR);
        for (int count = parcel.readInt(); count > 0; count--) {
            this.intentFilters.add(new ParsedIntentFilter(parcel));
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedObject(serviceInfo, flags);
        parcel.writeInt(intentFilters.size());
        for (ParsedIntentFilter filter : intentFilters) {
            filter.writeToParcel(parcel, flags);
        }
    }

    public ServiceInfo resolveService(long flags, ApplicationInfo applicationInfo) {
        ServiceInfo info = new ServiceInfo(serviceInfo);
        if ((flags & PackageManager.GET_META_DATA) == 0) {
            info.metaData = null;
        }
        info.applicationInfo = applicationInfo;
        return info;
    }
}
