package com.vellenor.dummy;

import android.content.res.Resources;

import com.vellenor.BaseServiceRef;
import com.vellenor.FieldAccessor2;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the plugin's mResources field when the provider's lazy value is first read.
 */
public final class ResourcesSupplier implements Function0<FieldAccessor2<Resources>> {
    public final BaseServiceRef provider;

    public ResourcesSupplier(BaseServiceRef provider) {
        this.provider = provider;
    }

    @Override
    public FieldAccessor2<Resources> invoke() {
        return provider.reflect.findField("mResources");
    }
}
