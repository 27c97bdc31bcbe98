package com.vellenor.dummy;

/**
 * A service start or command request; pluginInfo carries its command (a BinderCommandProxy when it
 * holds a binder).
 */
public final class PluginRequest {
    public final Object pluginInfo;

    public PluginRequest(Object pluginInfo) {
        this.pluginInfo = pluginInfo;
    }
}
