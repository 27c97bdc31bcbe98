package com.vellenor.dummy;

import android.app.Application;

import com.vellenor.PhantomLifecycleManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Makes each Application of the game process report its activities to the SDK's lifecycle.
 */
public final class ApplicationPatcher {
    private static final Set<Application> patched = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ApplicationPatcher() {
    }

    /** Registers once per application, again when force is set; mask bit 2 takes force's default. */
    public static void patch(Application app, boolean force, int mask) {
        boolean again = (mask & 2) == 0 && force;
        if (patched.add(app) || again) {
            app.registerActivityLifecycleCallbacks(PhantomLifecycleManager.instance);
        }
    }
}
