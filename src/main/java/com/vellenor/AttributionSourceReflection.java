/*
 * Looks up three private fields of android.content.AttributionSource through the inherited reflect
 * helper when the class loads. Only the attribution-state accessor has an instance getter; the
 * package-name and mNext accessors are reached through the static fields.
 */
package com.vellenor;

public final class AttributionSourceReflection extends BaseServiceRef {

    public final static AttributionSourceReflection INSTANCE = new AttributionSourceReflection();

    public final static FieldAccessor2<Object> attributionSourceStateField = INSTANCE.reflect.findField("mAttributionSourceState");

    public final static FieldAccessor2<Object> packageNameField = INSTANCE.reflect.findField("mPackageName");

    public final static FieldAccessor2<Object> mNext = INSTANCE.reflect.findField("mNext");

    public AttributionSourceReflection() {
        super("android.content.AttributionSource", false);
    }

    public final FieldAccessor2<Object> getAttributionSourceStateField() {
        return attributionSourceStateField;
    }
}
