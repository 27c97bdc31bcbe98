/*
 * Looks up two PackageParser methods by exact signature when the class loads. It keeps
 * collectCertificates(Package, boolean) as a static handle with a getter.
 */
package com.vellenor;

import android.content.pm.PackageParser;

import java.util.Set;

public final class PackageParserReflection extends PackageParserMapping {

    public final static PackageParserReflection INSTANCE = new PackageParserReflection();

    public final static EasyReflect.ReflectMethod<UnitValue> collectCertificatesMethod = INSTANCE.findMethod("collectCertificates", PackageParser.Package.class, Boolean.TYPE);

    static {
        // Reading PackageUserStateReflect.INSTANCE for the last parameter type initializes that
        // class first, so its target class must resolve for this lookup.
        INSTANCE.findMethod("generatePackageInfo", PackageParser.Package.class, int[].class, Integer.TYPE, Long.TYPE, Long.TYPE, Set.class, PackageUserStateReflect.INSTANCE.targetClass);
    }

    public final EasyReflect.ReflectMethod<UnitValue> getCollectCertificatesMethod() {
        return collectCertificatesMethod;
    }
}
