package com.vellenor;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A binder with the intent it was bound for and a name; parcelled in the order IntentBinderCreator
 * reads.
 */
public final class BinderIntentInfo implements Parcelable {
    public static final Creator CREATOR = new IntentBinderCreator();
    public final IBinder binder;
    public final Intent intent;
    public final String name;

    public BinderIntentInfo(IBinder binder, Intent intent, String name) {
        this.binder = binder;
        this.intent = intent;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStrongBinder(binder);
        parcel.writeParcelable(intent, flags);
        parcel.writeString(name);
    }
}
