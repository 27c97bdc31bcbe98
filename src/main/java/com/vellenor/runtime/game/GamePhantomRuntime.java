package com.vellenor.runtime.game;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vellenor.GameApplication;
import com.vellenor.PluginStorage;
import com.vellenor.Sandbox;
import com.vellenor.clib.sandbox.PTCIORedirector;
import com.vellenor.clib.sandbox.PTCInlineHookSandbox;
import com.vellenor.clib.sandbox.PTCJNIHookSandbox;
import com.vellenor.runtime.PhantomRuntime;

import java.io.File;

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

    /** The game this process runs, once its Application is made. */
    public void attachGame(Application app, PackageInfo info, String processName) {
        gameApplication = app;
        gamePackageInfo = info;
        gamePackageName = info.packageName;
        gameProcessName = processName;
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
}
