package com.vellenor;

import com.vellenor.dummy.PluginInfo;

/**
 * Formats a running game process for the WebView data-directory report: its process name and the
 * "pkg_pid" suffix that process gives WebView.
 */
public final class SuffixRecordFormatter extends ProxyHandlerBase implements kotlin.jvm.functions.Function1 {
    public static final SuffixRecordFormatter INSTANCE = new SuffixRecordFormatter();

    public SuffixRecordFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object input) {
        PluginInfo pluginInfo = (PluginInfo) input;
        return pluginInfo.processName + ":" + pluginInfo.packageName + "_" + pluginInfo.pid;
    }
}
