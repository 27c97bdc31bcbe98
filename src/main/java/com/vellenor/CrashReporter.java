package com.vellenor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.vellenor.export.internal.ipt.IPTWebViewInfoProvider;
import com.vellenor.runtime.PhantomRuntime;
import com.vellenor.runtime.game.GamePhantomRuntime;

import kotlin.text.StringsKt;

public final class CrashReporter {
   public static final CrashReporter INSTANCE = new CrashReporter();

   /**
    * Gathers crash details into a Bundle and sends it over IPC to the CrashHandler. If context is
    * null, nothing is reported.
    */
   public final void reportCrash(Context context, Thread thread, Throwable error, String customFilter) {
      if (context == null) {
         Logger.log("PhantomRuntime", "context == null return ", null, 4);
      } else {
         Bundle bundle = new Bundle();
         String report = Logger.stackTraceOf(error);
         bundle.putString("extra.crashreport.arg.report", report);
         PhantomRuntime runtime = PhantomSdk.INSTANCE.getPhantomRuntime();
         boolean isGame = runtime instanceof GamePhantomRuntime;
         String gamePackageName;
         // In a game runtime, the package and process are the game's own. Otherwise they are the
         // hosting app's.
         if (isGame) {
            gamePackageName = runtime.getGamePackageName();
         } else {
            gamePackageName = context.getPackageName();
         }

         String gameProcessName;
         if (isGame) {
            gameProcessName = runtime.getGameProcessName();
         } else {
            gameProcessName = ProcessNameResolver.INSTANCE.resolve(context);
         }

         bundle.putString("extra.crashreport.arg.pkgname", gamePackageName);
         bundle.putString("processName", gameProcessName);
         String threadName;
         if (thread != null) {
            threadName = thread.getName();
         } else {
            threadName = null;
         }

         // A null thread or a null thread name is reported as "Unknown".
         if (threadName == null) {
            threadName = "Unknown";
         }

         bundle.putString("thread_name", threadName);
         boolean isMainProcess;
         // A process name without ":" is taken as the main process. A null name counts as not
         // main.
         if (gameProcessName != null && !StringsKt.contains(gameProcessName, ":", false)) {
            isMainProcess = true;
         } else {
            isMainProcess = false;
         }

         bundle.putBoolean("status__main_process", isMainProcess);
         GamePhantomRuntime gameRuntime;
         if (isGame) {
            gameRuntime = (GamePhantomRuntime)runtime;
         } else {
            gameRuntime = null;
         }

         // Stays -1 when there is no game runtime or no sandbox.
         int hookType = -1;
         if (gameRuntime != null) {
            Sandbox sandbox = gameRuntime.getSandbox();
            if (sandbox != null) {
               hookType = sandbox.getType();
            }
         }

         bundle.putInt("pt_game_hook_type", hookType);
         GamePhantomRuntime flagRuntime;
         if (isGame) {
            flagRuntime = (GamePhantomRuntime)runtime;
         } else {
            flagRuntime = null;
         }

         // Stays -1 when there is no game runtime or the game has no app flag.
         long appFlag = -1L;
         if (flagRuntime != null) {
            Long gameAppFlag = flagRuntime.getGameAppFlag();
            if (gameAppFlag != null) {
               appFlag = gameAppFlag;
            }
         }

         bundle.putLong("pt_game_app_flag", appFlag);
         String arch;
         if (ArgumentSanitizer.is64Bit()) {
            arch = "64";
         } else {
            arch = "32";
         }

         bundle.putString("pt_game_run_arch", arch);
         bundle.putString("pt_host_package_name", PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName());
         bundle.putLong("pt_game_startup_time", PhantomSdk.INSTANCE.getHostRuntime().getStartUpTimeMillis());
         bundle.putLong("pt_game_startup_elapsed_time_millis", PhantomSdk.INSTANCE.getHostRuntime().getStartUpElapsedTimeMillis());
         bundle.putLong("pt_crash_time", System.currentTimeMillis());
         bundle.putInt("pt_plugin_version_code", PhantomSdk.getCoreVersionCode());
         bundle.putInt("pt_export_version_code", PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().getExportVersionCode());

         // Looking up the version info is best effort. A missing package only logs an error, and
         // the report is still sent.
         try {
            Context gameApplication;
            if (runtime instanceof GamePhantomRuntime) {
               gameApplication = runtime.getGameApplication();
            } else {
               gameApplication = context;
            }

            PackageInfo packageInfo = null;
            PackageManager packageManager;
            if (gameApplication != null) {
               packageManager = gameApplication.getPackageManager();
            } else {
               packageManager = null;
            }

            if (packageManager != null) {
               // The lookup uses the game package name chosen above, which may differ from the
               // package of the context used for the lookup.
               packageInfo = packageManager.getPackageInfo(gamePackageName, 0);
            }

            if (packageInfo != null) {
               bundle.putInt("pt_game_version_code", packageInfo.versionCode);
               bundle.putString("pt_game_version_name", packageInfo.versionName);
            }
         } catch (PackageManager.NameNotFoundException e) {
            Logger.log("GamePhantomRuntime", StringBuilderFactory.create("handleCrashInfo exception:").append(Log.getStackTraceString(e)).toString(), null, 4);
         }

         if (customFilter != null) {
            bundle.putString("custom_filter", customFilter);
         }

         Bundle customLogData = new Bundle();
         IPTWebViewInfoProvider webViewInfoProvider = PhantomSdk.getBusinessManager().getWebViewInfoProvider();
         // WebView details are attached only when the stack trace matches a shared-data-directory
         // crash.
         if (webViewInfoProvider.isSameDataDirectoryCrash(report)) {
            customLogData.putBundle("webview_info", webViewInfoProvider.getWebViewInfo());
         }

         // An empty custom bundle is left out of the report.
         if (!customLogData.isEmpty()) {
            bundle.putBundle("pt_custom_log_data", customLogData);
         }

         IpcClient.INSTANCE.dispatch(context, "CrashHandler", "OnJavaCrash", bundle);
      }
   }
}
