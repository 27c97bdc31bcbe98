package com.vellenor.dummy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.vellenor.Logger;
import com.vellenor.PackageManagerHolder;
import com.vellenor.PhantomSdk;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Intent helpers of the game process: which intents go to the host or are refused, the game
 * service an intent names, and the launch request a stub intent carries.
 */
public final class IntentUtils {
    /** Actions that, started by a game, are logged as a TapTap login. */
    public static final Collection<String> actionWhitelist = new HashSet<>(Arrays.asList("com.taptap.sdk.action.LOGIN"));
    /** Packages a game may start directly on the device. */
    public static final Collection<String> packageWhitelist = new HashSet<>(Arrays.asList("com.taptap", "com.taptap.global"));

    private IntentUtils() {
    }

    /** A launch request as the server put it in a stub intent's "phantom_token_bundle". */
    public static final class RequestInfo {
        public final Intent intent;
        public final ActivityInfo activityInfo;
        public final IBinder token;
        public final String resultWho;

        RequestInfo(Intent intent, ActivityInfo activityInfo, IBinder token, String resultWho) {
            this.intent = intent;
            this.activityInfo = activityInfo;
            this.token = token;
            this.resultWho = resultWho;
        }
    }

    private static String targetPackage(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null ? component.getPackageName() : intent.getPackage();
    }

    /** The SDK's own components (stubs, dispatch) are open to games: such intents pass through. */
    public static boolean isExported(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null && component.getPackageName().equals(PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName())
                && component.getClassName().startsWith("com.vellenor.app.");
    }

    /** The host's other components are the host's own: a game may not start or bind them. */
    public static boolean isTrusted(Intent intent) {
        return PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName().equals(targetPackage(intent)) && !isExported(intent);
    }

    /** A launch the user sees come up: a new task or the launcher's. */
    public static boolean isForeground(Intent intent) {
        return intent != null && ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 || intent.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** An intent handed to the device: content it carries is granted for reading. */
    public static void dispatchIntent(Intent intent) {
        if (intent.getData() != null && "content".equals(intent.getData().getScheme())) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /** The installed game's service the intent resolves to, from the SDK's package service. */
    public static ServiceInfo getServiceInfo(Intent intent) {
        try {
            ResolveInfo info = ((IPackageManager) PackageManagerHolder.instance.get()).resolveService(intent, null, 0);
            return info != null ? info.serviceInfo : null;
        } catch (RemoteException e) {
            Logger.logPtException(e);
            return null;
        }
    }

    public static RequestInfo toRequestInfo(Intent intent) {
        Bundle bundle = intent.getBundleExtra("phantom_token_bundle");
        bundle.setClassLoader(IntentUtils.class.getClassLoader());
        return new RequestInfo((Intent) bundle.getParcelable("phantom_intent"), (ActivityInfo) bundle.getParcelable("phantom_activity_info"),
                bundle.getBinder("phantom_token"), bundle.getString("phantom_result_who"));
    }
}
