package com.vellenor.dummy;

import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;

/**
 * An instrumentation that a game package declares.
 */
public final class InstrumentationComponentInfo {
    public PackageParcel owner;
    public InstrumentationInfo info;

    public InstrumentationComponentInfo(InstrumentationInfo info) {
        this.info = info;
    }

    public InstrumentationComponentInfo(Parcel parcel) {
        this.info = parcel.readTypedObject(InstrumentationInfo.CREATOR);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedObject(info, flags);
    }

    public InstrumentationInfo toInstrumentationInfo(long flags) {
        InstrumentationInfo copy = new InstrumentationInfo(info);
        if ((flags & PackageManager.GET_META_DATA) == 0) {
            copy.metaData = null;
        }
        return copy;
    }
}
