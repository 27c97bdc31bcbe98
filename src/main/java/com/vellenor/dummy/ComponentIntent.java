/*
 * Immutable value that ties a user id and a persist flag to an Intent, its target component and a
 * source component, and crosses processes as a Parcelable. equals, hashCode and toString cover all
 * five fields. writeToParcel writes userId, then the flag as an int, then intent, component and
 * sourceComponent in that order, and the reading side must follow the same order.
 */
package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ComponentIntent implements Parcelable {

    public static final RecordConverter creatorHelper = new RecordConverter(null);

    public static final Parcelable.Creator<ComponentIntent> CREATOR = new ComponentIntentCreator();
    public final int userId;
    public final boolean shouldPersist;
    public final Intent intent;
    public final ComponentName component;
    public final ComponentName sourceComponent;

    public ComponentIntent(int userId, boolean shouldPersist, Intent intent, ComponentName component, ComponentName sourceComponent) {
        this.userId = userId;
        this.shouldPersist = shouldPersist;
        this.intent = intent;
        this.component = component;
        this.sourceComponent = sourceComponent;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /**
     * equals and hashCode are over the same fields and must stay consistent with each other for
     * use in hash collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentIntent)) {
            return false;
        }
        ComponentIntent other = (ComponentIntent) obj;
        return userId == other.userId && shouldPersist == other.shouldPersist && Objects.equals(intent, other.intent)
                && Objects.equals(component, other.component) && Objects.equals(sourceComponent, other.sourceComponent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, shouldPersist, intent, component, sourceComponent);
    }

    @Override
    public String toString() {
        return "ComponentIntent(userId=" + userId + ", shouldPersist=" + shouldPersist + ", intent=" + intent + ", component=" + component + ", sourceComponent=" + sourceComponent + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(userId);
        parcel.writeInt(shouldPersist ? 1 : 0);
        // intent and component are written without a null marker, so both must be non-null here;
        // sourceComponent goes through ComponentName's static writer, which writes a marker when
        // it is null.
        intent.writeToParcel(parcel, flags);
        component.writeToParcel(parcel, flags);
        ComponentName.writeToParcel(sourceComponent, parcel);
    }
}
