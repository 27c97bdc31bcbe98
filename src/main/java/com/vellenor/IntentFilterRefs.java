package com.vellenor;

import java.util.Collection;

/**
 * IntentFilter's mActions.
 */
public final class IntentFilterRefs extends BaseServiceRef {
    public static final IntentFilterRefs instance = new IntentFilterRefs();
    public static final FieldAccessor2<Collection<String>> actionsField = instance.reflect.findField("mActions");

    public IntentFilterRefs() {
        super("android.content.IntentFilter", false);
    }

    public final FieldAccessor2<Collection<String>> getActionsField() {
        return actionsField;
    }
}
