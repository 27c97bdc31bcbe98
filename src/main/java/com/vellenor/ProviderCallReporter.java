/*
 * Builds analytics bundles about content provider lookups and posts them through EventTracker as
 * get_provider, get_provider_success, provider_wait and get_provider_error events. Each report
 * starts from provider details when a ProviderInfo is given; otherwise it starts from the
 * authority plus the current game package and process. It then adds keys specific to the call.
 * Success and get reports skip authorities that begin with the host package name, and wait reports
 * skip waits below 10000. A provider death is reported as get_provider_error with a fixed reason.
 */
package com.vellenor;

import android.content.pm.ProviderInfo;
import android.os.Bundle;

import java.util.ArrayList;

import kotlin.Pair;

import kotlin.text.StringsKt;

public final class ProviderCallReporter {
    public static final ProviderCallReporter INSTANCE = new ProviderCallReporter();

    static {
        new ArrayList<>();
    }

    /**
     * Reports a successful lookup, except for authorities that begin with the host package name,
     * which are not reported.
     */
    public final void reportProviderSuccess(String callType, ProviderInfo providerInfo, String authority) {
        // The prefix test is case-sensitive and does not stop at a dot. With a host package of
        // hostpkg, both hostpkg.files and hostpkgx.files are skipped.
        if (StringsKt.startsWith(authority, PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), false)) {
            return;
        }
        Bundle bundle;
        if (providerInfo != null) {
            bundle = buildProviderBundle(providerInfo);
        } else {
            bundle = ArgumentSanitizer.bundleOf(new Pair[]{ArgumentSanitizer.toPair("auth", authority), ArgumentSanitizer.toPair("game_package", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()), ArgumentSanitizer.toPair("game_process", PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName())});
        }
        bundle.putString("call_type", callType);
        EventTracker.instance.postEventAsync("get_provider_success", bundle);
    }

    /**
     * Reports a dead provider process as get_provider_error with the reason "provider process
     * died". Extra keys give provider_is_null, the oom_adj text and the game package and process.
     */
    public final void reportProviderDied(String callType, ProviderInfo providerInfo, Object result, String oomAdj, Throwable e, boolean isReport) {
        // Value is 1 when result is null and 0 when it is non-null.
        Pair pair = ArgumentSanitizer.toPair("provider_is_null", Integer.valueOf(result == null ? 1 : 0));
        Pair pair2 = ArgumentSanitizer.toPair("oom_adj", oomAdj);
        Pair pair3 = ArgumentSanitizer.toPair("game_package", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName());
        // The authority is passed as null, so when providerInfo is also null the event's auth key
        // is null.
        reportProviderError(callType, "provider process died", providerInfo, null, isReport, e, ArgumentSanitizer.bundleOf(pair, pair2, pair3, ArgumentSanitizer.toPair("game_process", PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName())));
    }

    /**
     * Reports only slow waits. For example, a waitTime of 9999 is dropped and 10000 is reported.
     * has_exception is 1, and exception_msg holds the message, only when exc is non-null.
     */
    public final void reportProviderWait(ProviderInfo providerInfo, String authority, String callType, String waitType, long waitTime, Exception exc) {
        if (waitTime < 10000) {
            return;
        }
        Bundle bundle;
        if (providerInfo != null) {
            bundle = buildProviderBundle(providerInfo);
        } else {
            bundle = ArgumentSanitizer.bundleOf(new Pair[]{ArgumentSanitizer.toPair("auth", authority), ArgumentSanitizer.toPair("game_package", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()), ArgumentSanitizer.toPair("game_process", PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName())});
        }
        bundle.putString("call_type", callType);
        bundle.putString("wait_type", waitType);
        bundle.putLong("wait_time", waitTime);
        bundle.putInt("has_exception", exc == null ? 0 : 1);
        bundle.putString("exception_msg", exc != null ? exc.getMessage() : null);
        EventTracker.instance.postEventAsync("provider_wait", bundle);
    }

    /**
     * Uses the same host-prefix filter and base bundle as reportProviderSuccess but posts under
     * get_provider.
     */
    public final void reportProviderGet(String callType, ProviderInfo providerInfo, String authority) {
        if (StringsKt.startsWith(authority, PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), false)) {
            return;
        }
        Bundle bundle;
        if (providerInfo != null) {
            bundle = buildProviderBundle(providerInfo);
        } else {
            bundle = ArgumentSanitizer.bundleOf(new Pair[]{ArgumentSanitizer.toPair("auth", authority), ArgumentSanitizer.toPair("game_package", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()), ArgumentSanitizer.toPair("game_process", PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName())});
        }
        bundle.putString("call_type", callType);
        EventTracker.instance.postEventAsync("get_provider", bundle);
    }

    // bits 0x10, 0x20 and 0x40 of the mask select defaults for isReport, the throwable and the extra bundle
    public static void reportProviderError(ProviderCallReporter providerCallReporter, String str, String str2, ProviderInfo providerInfo, String str3, boolean z, Throwable th, Bundle bundle, int i) {
        boolean z2 = (i & 16) != 0 ? false : z;
        Throwable th2 = (i & 32) != 0 ? null : th;
        if ((i & 64) != 0) {
            bundle = null;
        }
        providerCallReporter.reportProviderError(str, str2, providerInfo, str3, z2, th2, bundle);
    }

    /**
     * Builds the base bundle, then sets reason, call_type, is_report and the full stack trace of
     * th. The extra bundle is merged last with putAll, so any of its keys, such as game_package,
     * overwrite the base values.
     */
    public final void reportProviderError(String str, String str2, ProviderInfo providerInfo, String str3, boolean z, Throwable th, Bundle bundle) {
        Bundle bundle2;
        if (providerInfo != null) {
            bundle2 = buildProviderBundle(providerInfo);
        } else {
            bundle2 = ArgumentSanitizer.bundleOf(new Pair[]{ArgumentSanitizer.toPair("auth", str3), ArgumentSanitizer.toPair("game_package", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()), ArgumentSanitizer.toPair("game_process", PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName())});
        }
        bundle2.putString("reason", str2);
        bundle2.putString("call_type", str);
        bundle2.putBoolean("is_report", z);
        bundle2.putString("exception_msg", th != null ? ArgumentSanitizer.stackTraceToString(th) : null);
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        EventTracker.instance.postEventAsync("get_provider_error", bundle2);
    }

    /**
     * Flattens the ProviderInfo into auth, name, package and process keys, with multiprocess
     * stored as 1 or 0, and appends the current game package and process. providerInfo must be
     * non-null here.
     */
    public final Bundle buildProviderBundle(ProviderInfo providerInfo) {
        return ArgumentSanitizer.bundleOf(ArgumentSanitizer.toPair("auth", providerInfo.authority), ArgumentSanitizer.toPair("multi_process", Integer.valueOf(providerInfo.multiprocess ? 1 : 0)), ArgumentSanitizer.toPair("name", providerInfo.name), ArgumentSanitizer.toPair("package_name", providerInfo.packageName), ArgumentSanitizer.toPair("process_name", providerInfo.processName), ArgumentSanitizer.toPair("game_package", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()), ArgumentSanitizer.toPair("game_process", PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName()));
    }
}
