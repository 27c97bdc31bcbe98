package com.vellenor.dummy;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * A parsed activity or receiver of a game package, with its intent filters.
 */
public final class ActivityData {
    public PackageParcel owner;
    public ActivityInfo activityInfo;
    public ArrayList<PackageIntentInfo> intentInfos = new ArrayList<>();

    public ActivityData(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public ActivityData(Parcel parcel) {
        this.activityInfo = parcel.readTypedObject(ActivityInfo.CREATOR);
        for (int count = parcel.readInt(); count > 0; count--) {
            this.intentInfos.add(new PackageIntentInfo(parcel));
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedObject(activityInfo, flags);
        parcel.writeInt(intentInfos.size());
        for (PackageIntentInfo info : intentInfos) {
            info.writeToParcel(parcel, flags);
        }
    }

    /**
     * A copy for the caller: meta-data only when asked for, and the given application.
     */
    public ActivityInfo resolveActivity(long flags, ApplicationInfo applicationInfo) {
        ActivityInfo info = new ActivityInfo(activityInfo);
        if ((flags & PackageManager.GET_META_DATA) == 0) {
            info.metaData = null;
        }
        info.applicationInfo = applicationInfo;
        return info;
    }
}
