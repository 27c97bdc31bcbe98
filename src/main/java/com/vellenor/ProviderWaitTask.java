/*
 * Runs on Android P and later while the WebView provider instance is still absent, to settle how
 * this process uses WebView data directories. It tries a non-blocking lock on webview_data.lock
 * inside the game application's webview directory. If the lock is free, or the file cannot be
 * opened or locked, it asks the service from MemoryStoreProvider to stopPackage for the current
 * suffix. If another process holds the lock, it reports the top task and the packages registered
 * under that suffix, then gives this process its own suffix made of the game package name and pid.
 */
package com.vellenor;

import android.webkit.WebView;

import com.vellenor.dummy.IPluginService;
import com.vellenor.dummy.PluginInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class ProviderWaitTask extends ProxyHandlerBase implements TriFunction {
    public static final ProviderWaitTask INSTANCE = new ProviderWaitTask();

    @Override // com.vellenor.TriFunction
    public Object apply(Object proxy, Object method, Object args) {
        try {
            // On older versions, or when the provider field already holds an instance, nothing
            // happens and UnitValue.INSTANCE is returned. A missing provider field counts as no
            // instance.
            if (AndroidVersionChecker.INSTANCE.isAtLeastP()) {
                WebViewFactoryRef watcher = WebViewFactoryRef.INSTANCE;
                Callback<Object> providerField = watcher.getProviderInstanceField();
                Object fetcher = providerField != null ? providerField.get() : null;
                if (fetcher == null) {
                    WebViewFactoryRef watcher2 = WebViewFactoryRef.INSTANCE;
                    EasyReflect.ReflectMethod<String> suffixMethod = watcher2.getDataDirectorySuffixMethod();
                    boolean lockFailed = false;
                    String str;
                    // A missing suffix method or a null suffix gives an empty string, and that
                    // string is the key later used for stopPackage and queryPackages.
                    if (suffixMethod == null || (str = suffixMethod.call()) == null) {
                        str = "";
                    }
                    WebViewFactoryRef watcher3 = WebViewFactoryRef.INSTANCE;
                    EasyReflect.ReflectMethod<String> suffixMethod2 = watcher3.getDataDirectorySuffixMethod();
                    String str2 = suffixMethod2 != null ? suffixMethod2.call() : null;
                    // The directory name follows the suffix: with no suffix it is webview, and
                    // with suffix abc it is webview_abc. getDir creates that directory when it
                    // does not exist yet.
                    String str3 = str2 == null ? "webview" : StringBuilderFactory.concat("webview_", str2);
                    File file = PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication().getDir(str3, 0);
                    File lockfile = new File(file, "webview_data.lock");
                    // lockFailed is set when another process already holds the lock
                    checkLock:
                    {
                        RandomAccessFile randomAccessFile;
                        try {
                            // Mode rw creates the lock file when it is absent. A failure to open
                            // it leaves lockFailed false, so the stopPackage path runs.
                            randomAccessFile = new RandomAccessFile(lockfile, "rw");
                        } catch (IOException e) {
                            Logger.logWarn("WebViewCompat", "Failed to create RandomAccessFile: " + lockfile + " error: " + e.getMessage(), null, 4);
                            break checkLock;
                        }
                        AutoCloseable lock;
                        try {
                            // tryLock returns null instead of blocking when another process holds
                            // the lock. An IOException is logged and also leaves lockFailed false.
                            // An OverlappingFileLockException, raised when this process already
                            // holds the lock, is not caught here and leaves through the outer
                            // rethrow.
                            lock = randomAccessFile.getChannel().tryLock();
                        } catch (IOException e2) {
                            Logger.logWarn("WebViewCompat", "Failed to lock file: " + lockfile + " error: " + e2.getMessage(), null, 4);
                            try {
                                randomAccessFile.close();
                            } catch (IOException ignored) {
                            }
                            break checkLock;
                        }
                        // The lock is released straight away, so it is only probed and never held
                        // past this check.
                        if (lock != null) {
                            try {
                                lock.close();
                            } catch (Throwable ignored) {
                            }
                        }
                        try {
                            randomAccessFile.close();
                        } catch (IOException ignored) {
                        }
                        if (lock == null) {
                            lockFailed = true;
                        }
                    }
                    if (!lockFailed) {
                        ((IPluginService) MemoryStoreProvider.INSTANCE.getService()).stopPackage(str);
                    } else {
                        EventTracker eventTracker = EventTracker.instance;
                        // The report lists the top task first, followed by any packages found for
                        // the suffix. A null top task or a null query result adds nothing.
                        List<PluginInfo> queryPackages = ((IPluginService) MemoryStoreProvider.INSTANCE.getService()).queryPackages(str);
                        List<PluginInfo> data = new ArrayList<>();
                        PluginInfo topPlugin = ActivityManagerProxy.INSTANCE.getTopTaskInfo();
                        if (topPlugin != null) {
                            data.add(topPlugin);
                        }
                        if (queryPackages != null) {
                            data.addAll(queryPackages);
                        }
                        // Joins the entries with commas inside square brackets, formatting each
                        // one with SuffixRecordFormatter.
                        String payload = ListUtils.joinToString(data, ",", "[", "]", 0, null, SuffixRecordFormatter.INSTANCE, 24);
                        EventTracker.reportGameFix$default(eventTracker, "webview_data_dir_suffix", payload, null, false, 12);
                        // Example: game package com.game in pid 1234 gets the suffix
                        // com.game_1234, so each such process gets its own WebView data directory.
                        String suffix = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName() + "_" + android.os.Process.myPid();
                        // setDataDirectorySuffix throws if WebView was already used in this
                        // process. That failure is logged and leaves dataDirSuffix unchanged.
                        if (AndroidVersionChecker.INSTANCE.isAtLeastP()) {
                            try {
                                WebView.setDataDirectorySuffix(suffix);
                                PhantomWebViewInfoProvider.dataDirSuffix = suffix;
                            } catch (Throwable e3) {
                                Logger.logError("WebViewCompat", "Failed to invoke WebView.setDataDirectorySuffix", e3);
                            }
                        }
                    }
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public ProviderWaitTask() {
        // The 3 passed to the base class matches the three parameters of apply.
        super(3);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
