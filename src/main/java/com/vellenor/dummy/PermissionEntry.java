package com.vellenor.dummy;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Parcel;

/**
 * A permission that a game package declares.
 */
public final class PermissionEntry {
    public PackageParcel owner;
    public PermissionInfo info;

    public PermissionEntry(PermissionInfo info) {
        this.info = info;
    }

    public PermissionEntry(Parcel parcel) {
        this.info = parcel.readTypedObject(PermissionInfo.CREATOR);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedObject(info, flags);
    }

    public PermissionInfo toPermissionInfo(long flags) {
        PermissionInfo copy = new PermissionInfo(info);
        if ((flags & PackageManager.GET_META_DATA) == 0) {
            copy.metaData = null;
        }
        return copy;
    }
}
