package com.vellenor;

import android.content.ComponentName;
import android.content.pm.ServiceInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ServiceRecord in the order its writeToParcel writes.
 */
public final class ServiceRecordCreator implements Parcelable.Creator<ServiceRecord> {
    @Override
    public ServiceRecord createFromParcel(Parcel parcel) {
        ServiceInfo info = parcel.readParcelable(ServiceInfo.class.getClassLoader());
        ComponentName component = ComponentName.CREATOR.createFromParcel(parcel);
        return new ServiceRecord(info, component, parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readInt() != 0);
    }

    @Override
    public ServiceRecord[] newArray(int size) {
        return new ServiceRecord[size];
    }
}
