package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nis.sdkwrapper.Utils;

/**
 * Immutable parcelable tying an intent to a user id, a target component and a source component.
 */
public final class ComponentIntent implements Parcelable {

    /**
     * Separate converter helper kept alongside CREATOR; it is not the Parcelable creator.
     */
    public static final RecordConverter creatorHelper = new RecordConverter(null);

    public static final Parcelable.Creator<ComponentIntent> CREATOR = new ComponentIntentCreator();
    public final int userId;
    public final boolean shouldPersist;
    public final Intent intent;
    public final ComponentName component;
    public final ComponentName sourceComponent;

    /**
     * Fields are final, so instances can be shared across threads once built.
     */
    public ComponentIntent(int userId, boolean shouldPersist, Intent intent, ComponentName component, ComponentName sourceComponent) {
        this.userId = userId;
        this.shouldPersist = shouldPersist;
        this.intent = intent;
        this.component = component;
        this.sourceComponent = sourceComponent;
    }

    @Override
    public int describeContents() {
        return ((Integer) Utils.rL(new Object[]{this, 738, 1699501567906L})).intValue();
    }

    /**
     * equals and hashCode both delegate to Utils.rL and must stay consistent with each other for
     * use in hash collections.
     */
    @Override
    public boolean equals(Object obj) {
        return ((Boolean) Utils.rL(new Object[]{this, obj, 739, 1699501567907L})).booleanValue();
    }

    @Override
    public int hashCode() {
        return ((Integer) Utils.rL(new Object[]{this, 740, 1699501567908L})).intValue();
    }

    @Override
    public String toString() {
        return (String) Utils.rL(new Object[]{this, 741, 1699501567909L});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Utils.rL(new Object[]{this, parcel, Integer.valueOf(flags), 742, 1699501567910L});
    }
}
