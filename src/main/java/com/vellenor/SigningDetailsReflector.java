/*
 * Reflects android.content.pm.SigningDetails and resolves, once at class load, its constructor
 * taking a Signature array, an int, an ArraySet and a second Signature array, so callers can build
 * instances.
 */
package com.vellenor;

import android.content.pm.Signature;
import android.util.ArraySet;

public final class SigningDetailsReflector extends BaseServiceRef {
    public static final SigningDetailsReflector INSTANCE = new SigningDetailsReflector();
    public static final ConstructorHandle<Object> signingDetailsConstructor = INSTANCE.reflect.findConstructor(Signature[].class, Integer.TYPE, ArraySet.class, Signature[].class);

    public SigningDetailsReflector() {
        super("android.content.pm.SigningDetails", false);
    }

    public final ConstructorHandle<Object> getSigningDetailsConstructor() {
        return signingDetailsConstructor;
    }
}
