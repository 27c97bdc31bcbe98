/*
 * Rebuilds a LaunchInfo from a Parcel by reading two strings, a ComponentName and an Intent in
 * that fixed order, which has to match the order in which LaunchInfo writes them. The Intent is
 * read with LaunchInfo's class loader.
 */
package com.vellenor;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class LaunchInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return new LaunchInfo(
                parcel.readString(),
                parcel.readString(),
                ComponentName.CREATOR.createFromParcel(parcel),
                (Intent) parcel.readParcelable(LaunchInfo.class.getClassLoader())
        );
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new LaunchInfo[size];
    }
}
