/*
 * Returns a settings object of the requested class, typed by that class.
 */
package com.vellenor.export.external.ipt;

public interface IPTObtainSettingManagerCallback {

    <T> T obtainSetting(Class<T> t);
}
