/*
 * Gathers diagnostics about the WebView data-directory suffix into a Bundle and recognises the
 * crash WebView raises when two processes share one data directory. getWebViewInfo stores the
 * static dataDirSuffix, the suffix from the reflected WebViewFactory method, and the game
 * application's running processes. It then combines the top task with the plugin records that the
 * service returns for that actual suffix. Each list becomes a bracketed, comma-separated string,
 * and a missing list is written as "null".
 */
package com.vellenor;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.vellenor.dummy.IPluginService;
import com.vellenor.dummy.PluginInfo;
import com.vellenor.export.internal.ipt.IPTWebViewInfoProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class PhantomWebViewInfoProvider implements IPTWebViewInfoProvider {
    /**
     * Read by getWebViewInfo; while it is null the bundle holds the text "null" under
     * phantom_data_dir_suffix.
     */
    public static String dataDirSuffix;
    public static final PhantomWebViewInfoProvider INSTANCE = new PhantomWebViewInfoProvider();

    @Override
    public Bundle getWebViewInfo() {
        // If the game application is null, both the manager and the process list stay null, so
        // phantom_process_info becomes "null".
        Application gameApplication = PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication();
        ActivityManager activityManager = (ActivityManager) (gameApplication != null
                ? gameApplication.getSystemService("activity") : null);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        Bundle bundle = new Bundle();
        String str2 = dataDirSuffix;
        bundle.putString("phantom_data_dir_suffix", str2 == null ? "null" : str2);
        EasyReflect.ReflectMethod<String> dataDirectorySuffixMethod = WebViewFactoryRef.INSTANCE.getDataDirectorySuffixMethod();
        String str;
        // Falls back to "" when the reflected method is absent or returns null; this same value is
        // the suffix later passed to queryPackages.
        if (dataDirectorySuffixMethod == null || (str = dataDirectorySuffixMethod.invoke()) == null) {
            str = "";
        }
        bundle.putString("actual_data_dir_suffix", str);
        String str3;
        if (list == null || (str3 = ListUtils.joinToString(list, ",", "[", "]", 0, null, ProcessNameMapper.INSTANCE, 24)) == null) {
            str3 = "null";
        }
        bundle.putString("phantom_process_info", str3);
        List<PluginInfo> queryPackages;
        try {
            // Only RemoteException is caught; any other failure from the service call leaves this
            // method.
            queryPackages = ((IPluginService) MemoryStoreProvider.INSTANCE.getService()).queryPackages(str);
        } catch (RemoteException e) {
            // Without the server's records the message lists the top task only.
            queryPackages = null;
        }
        // The top task goes first and the queried records follow, so the string lists them in that
        // order.
        List arrayList = new ArrayList();
        PluginInfo topTaskInfo = ActivityManagerProxy.INSTANCE.getTopTaskInfo();
        if (topTaskInfo != null) {
            arrayList.add(topTaskInfo);
        }
        if (queryPackages != null) {
            arrayList.addAll(queryPackages);
        }
        bundle.putString("suffix_record_message", ListUtils.joinToString(arrayList, ",", "[", "]", 0, null, SuffixRecordFormatter.INSTANCE, 24));
        return bundle;
    }

    @Override
    public boolean isSameDataDirectoryCrash(String str) {
        // Matches case-sensitively (ignoreCase is false) anywhere in the text, so a prefix or
        // wrapper around the message still counts.
        return StringsKt.contains(str, "Using WebView from more than one process at once with the same data directory is not supported.", false);
    }
}
