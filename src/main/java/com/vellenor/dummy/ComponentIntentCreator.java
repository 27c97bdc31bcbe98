package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ComponentIntent: user id, persist flag, intent, component and the nullable source
 * component.
 */
public final class ComponentIntentCreator implements Parcelable.Creator<ComponentIntent> {
    @Override
    public ComponentIntent createFromParcel(Parcel parcel) {
        return new ComponentIntent(parcel.readInt(), parcel.readInt() != 0, Intent.CREATOR.createFromParcel(parcel),
                ComponentName.CREATOR.createFromParcel(parcel), ComponentName.readFromParcel(parcel));
    }

    @Override
    public ComponentIntent[] newArray(int size) {
        return new ComponentIntent[size];
    }
}
