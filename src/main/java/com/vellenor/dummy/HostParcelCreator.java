package com.vellenor.dummy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PackageParcel's CREATOR.
 */
public final class HostParcelCreator implements Parcelable.Creator<PackageParcel> {
    public HostParcelCreator(Object marker) {
    }

    @Override
    public PackageParcel createFromParcel(Parcel parcel) {
        return new PackageParcel(parcel);
    }

    @Override
    public PackageParcel[] newArray(int size) {
        return new PackageParcel[size];
    }
}
