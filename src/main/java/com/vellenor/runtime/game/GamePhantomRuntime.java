package com.vellenor.runtime.game;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import android.os.IInterface;
import android.os.RemoteException;

import com.vellenor.AccessibilityBinder;
import com.vellenor.AccountServiceProxy;
import com.vellenor.ActivityManagerProxy;
import com.vellenor.ActivityManagerServiceRef;
import com.vellenor.ActivityTaskHook;
import com.vellenor.AlarmServiceHook;
import com.vellenor.AppOpsHookService;
import com.vellenor.AudioServiceHook;
import com.vellenor.AutofillMethodProxies;
import com.vellenor.ContentServiceProxy;
import com.vellenor.GameApplication;
import com.vellenor.PluginStorage;
import com.vellenor.Sandbox;
import com.vellenor.clib.sandbox.PTCIORedirector;
import com.vellenor.clib.sandbox.PTCInlineHookSandbox;
import com.vellenor.clib.sandbox.PTCJNIHookSandbox;
import com.vellenor.runtime.PhantomRuntime;

import java.io.File;
import com.vellenor.HCallbackStub;
import com.vellenor.IRWindowSessionCompat;
import com.vellenor.InjectorManager;
import com.vellenor.Logger;
import com.vellenor.MediaRouterServiceHook;
import com.vellenor.MediaSessionBinder;
import com.vellenor.MountServiceProxy;
import com.vellenor.NotificationServiceHook;
import com.vellenor.PackageManagerHook;
import com.vellenor.PhantomInstrumentation;
import com.vellenor.RoleServiceStub;
import com.vellenor.SearchServiceProxy;
import com.vellenor.ServiceHost;
import com.vellenor.ServiceManagerHook;
import com.vellenor.ShortcutServiceStub;
import com.vellenor.TelecomServiceHook;
import com.vellenor.TelephonyRegistryStub;
import com.vellenor.UserServiceProxy;
import com.vellenor.VibratorServiceHook;
import com.vellenor.WallpaperServiceBinder;
import com.vellenor.WifiScannerServiceStub;
import com.vellenor.WindowSessionProxy;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The runtime of a game process: the game it runs, its app flags (PTAppFlags bits) and its
 * sandbox.
 */
public class GamePhantomRuntime extends PhantomRuntime {
    protected Long gameAppFlag;
    protected Sandbox sandbox;

    public Long getGameAppFlag() {
        return gameAppFlag;
    }

    public boolean containFlag(long flag) {
        Long flags = gameAppFlag;
        return flags != null && (flags & flag) == flag;
    }

    public Sandbox getSandbox() {
        return sandbox;
    }

    /** The process's game application state, made at its first use. */
    public final Lazy<GameApplication> gameApplicationThread = LazyKt.lazy(GameApplication::new);

    public Lazy<GameApplication> getGameApplicationThread() {
        return gameApplicationThread;
    }

    /**
     * The game this process runs, once its Application is made, and its app flags: the PTAppFlags
     * bits the host set for the game under flag 0, none when it set none.
     */
    public void attachGame(Application app, PackageInfo info, String processName) {
        gameApplication = app;
        gamePackageInfo = info;
        gamePackageName = info.packageName;
        gameProcessName = processName;
        try {
            long flags = ActivityManagerProxy.INSTANCE.get().getPackageFlag(info.packageName, 0, -1L);
            gameAppFlag = flags != -1L ? flags : null;
        } catch (RemoteException e) {
            Logger.logPtException(e);
        }
    }

    /**
     * Starts the game's IO sandbox before the game's code runs: its paths go to its folder under
     * the SDK's gameplugins. A game with native libraries needs the inline hooks; the JNI hooks
     * cover a game whose file access goes through Java.
     */
    public void startSandbox(ApplicationInfo appInfo, Context host) {
        PTCIORedirector redirector = new PTCIORedirector(appInfo, host, PluginStorage.getPackageDir(appInfo.packageName).getPath());
        String[] libs = appInfo.nativeLibraryDir != null ? new File(appInfo.nativeLibraryDir).list() : null;
        sandbox = libs != null && libs.length > 0 ? new PTCInlineHookSandbox(redirector) : new PTCJNIHookSandbox(redirector);
        sandbox.start();
    }

    /**
     * Installs this process's hooks, in order: the main thread's launches and the instrumentation,
     * the package and activity services that binding the game and its launches read, then the
     * other services the game reaches. A hook that cannot be built or installed here is logged
     * and left out.
     */
    public void installHooks() {
        List<Callable<Object>> hooks = Arrays.asList(HCallbackStub::new, PhantomInstrumentation::new,
                PackageManagerHook::new, () -> new ServiceHost(ActivityManagerServiceRef.INSTANCE.getService().invoke()),
                ActivityTaskHook::new, ContentServiceProxy::new, NotificationServiceHook::new, AlarmServiceHook::new,
                AudioServiceHook::new, VibratorServiceHook::new, TelephonyRegistryStub::new, TelecomServiceHook::new,
                WifiScannerServiceStub::new, RoleServiceStub::new, WallpaperServiceBinder::new, AutofillMethodProxies::new,
                MediaSessionBinder::new, MediaRouterServiceHook::new, AccountServiceProxy::new, SearchServiceProxy::new,
                UserServiceProxy::new, AppOpsHookService::new, ShortcutServiceStub::new, AccessibilityBinder::new,
                MountServiceProxy::new, () -> new WindowSessionProxy((IInterface) IRWindowSessionCompat.sessionField.get()),
                ServiceManagerHook::new);
        for (Callable<Object> hook : hooks) {
            try {
                InjectorManager.addInjector(hook.call());
            } catch (Throwable e) {
                Logger.logPtException(e);
            }
        }
    }
}
