package com.vellenor.dummy;

import android.content.pm.PermissionGroupInfo;
import android.os.Parcel;

/**
 * A permission group that a game package declares.
 */
public final class PermissionGroupEntry {
    public PackageParcel owner;
    public PermissionGroupInfo info;

    public PermissionGroupEntry(PermissionGroupInfo info) {
        this.info = info;
    }

    public PermissionGroupEntry(Parcel parcel) {
        this.info = parcel.readTypedObject(PermissionGroupInfo.CREATOR);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedObject(info, flags);
    }
}
