package com.vellenor.dummy;

import android.content.IntentFilter;
import android.os.Parcel;

/**
 * One of an activity's or receiver's intent filters, linked back to its component.
 */
public final class PackageIntentInfo {
    public final IntentFilter filter;
    public ActivityData activity;

    public PackageIntentInfo(IntentFilter filter) {
        this.filter = filter;
    }

    public PackageIntentInfo(Parcel parcel) {
        this.filter = IntentFilter.CREATOR.createFromParcel(parcel);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        filter.writeToParcel(parcel, flags);
    }

    public void handleIntentInfo(ActivityData activity) {
        this.activity = activity;
    }
}
