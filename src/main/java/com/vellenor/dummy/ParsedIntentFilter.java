package com.vellenor.dummy;

import android.content.IntentFilter;
import android.os.Parcel;

/**
 * One of a service's intent filters, linked back to its component.
 */
public final class ParsedIntentFilter {
    public final IntentFilter filter;
    public ServiceData service;

    public ParsedIntentFilter(IntentFilter filter) {
        this.filter = filter;
    }

    public ParsedIntentFilter(Parcel parcel) {
        this.filter = IntentFilter.CREATOR.createFromParcel(parcel);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        filter.writeToParcel(parcel, flags);
    }

    public void setFilter(ServiceData service) {
        this.service = service;
    }
}
