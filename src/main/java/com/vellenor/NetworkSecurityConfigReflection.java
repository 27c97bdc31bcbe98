/*
 * Resolves the no-argument install method of NetworkSecurityConfigProvider when the class loads.
 * The handle is exposed statically and through getInstallMethod, typed with UnitValue because the
 * call yields no result.
 */
package com.vellenor;

public final class NetworkSecurityConfigReflection extends BaseServiceRef {

    public final static NetworkSecurityConfigReflection INSTANCE = new NetworkSecurityConfigReflection();

    public final static EasyReflect.ReflectMethod<UnitValue> installMethod = INSTANCE.findMethod("install");

    public NetworkSecurityConfigReflection() {
        super("android.security.net.config.NetworkSecurityConfigProvider", false);
    }

    public final EasyReflect.ReflectMethod<UnitValue> getInstallMethod() {
        return installMethod;
    }
}
