package com.vellenor.runtime.game;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.vellenor.GameApplication;
import com.vellenor.Sandbox;
import com.vellenor.runtime.PhantomRuntime;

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
}
