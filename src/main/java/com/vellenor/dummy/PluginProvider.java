/*
 * Service reference set up with a fixed class name and a true flag, holding a lazily built
 * Resources accessor.
 */
package com.vellenor.dummy;

import android.content.res.Resources;

import com.vellenor.ArgumentSanitizer;
import com.vellenor.BaseServiceRef;
import com.vellenor.FieldAccessor2;
import com.vellenor.ValueProvider;

public final class PluginProvider extends BaseServiceRef {

    public final ValueProvider<FieldAccessor2<Resources>> resources = ArgumentSanitizer.lazy(new ResourcesSupplier(this));

    public PluginProvider() {
        super("com.bytedance.pangle.plugin.Plugin", true);
    }
}
