package com.vellenor;

import android.content.pm.PackageParser;

public final class CertificateCollectorRef extends PackageParserMapping {
    public static final CertificateCollectorRef INSTANCE = new CertificateCollectorRef();
    public static final EasyReflect.ReflectMethod<UnitValue> collectCertificatesMethod;

    static {
        collectCertificatesMethod = CertificateCollectorRef.INSTANCE.staticMethod("collectCertificates", PackageParser.Package.class, int.class);
    }

    public CertificateCollectorRef() {
    }

    public final EasyReflect.ReflectMethod<UnitValue> getCollectCertificatesMethod() {
        return collectCertificatesMethod;
    }
}
