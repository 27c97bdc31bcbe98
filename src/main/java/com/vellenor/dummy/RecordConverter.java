package com.vellenor.dummy;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * ComponentIntent's companion object, built through its synthetic constructor; it has no members.
 */
public final class RecordConverter {
    public RecordConverter(DefaultConstructorMarker marker) {
    }
}
