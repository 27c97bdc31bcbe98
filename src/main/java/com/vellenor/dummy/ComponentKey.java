package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;

import com.vellenor.ArgumentSanitizer;
import com.vellenor.Logger;
import com.vellenor.PhantomSdk;

/**
 * A game's broadcast rewritten to the key it is registered under in the host's package: an
 * explicit one under its receiver class, an implicit one under its action, both scoped to the
 * package. ReceiverWrapper gives the receiver back the game's action and component.
 */
public final class ComponentKey {
    public static final String EXTRA_ACTION = "pt_broadcast_action";
    public static final String EXTRA_COMPONENT = "pt_broadcast_component";

    public final String key;
    private final Intent intent;

    public ComponentKey(Intent source, String packageName, boolean report) {
        ComponentName component = source.getComponent();
        key = component != null
                ? ArgumentSanitizer.component(component.getPackageName(), component.getClassName())
                : ArgumentSanitizer.component(packageName, source.getAction());
        intent = new Intent(source);
        intent.putExtra(EXTRA_ACTION, source.getAction());
        if (component != null) {
            intent.putExtra(EXTRA_COMPONENT, component.flattenToString());
        }
        intent.setComponent(null);
        intent.setAction(key);
        intent.setPackage(PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName());
        if (report) {
            Logger.log("PTBroadcastController", "send " + source + " as " + key, null, 4);
        }
    }

    public Intent getIntent() {
        return intent;
    }
}
