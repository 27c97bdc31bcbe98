package com.vellenor;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A launch record: the game package, its process, the component started and its intent; parcelled
 * in the order LaunchInfoCreator reads.
 */
public final class LaunchInfo implements Parcelable {
    public static final Creator CREATOR = new LaunchInfoCreator();
    public final String packageName;
    public final String processName;
    public final ComponentName component;
    public final Intent intent;

    public LaunchInfo(String packageName, String processName, ComponentName component, Intent intent) {
        this.packageName = packageName;
        this.processName = processName;
        this.component = component;
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(processName);
        component.writeToParcel(parcel, 0);
        parcel.writeParcelable(intent, flags);
    }
}
