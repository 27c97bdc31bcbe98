package com.vellenor.runtime.game;

import com.vellenor.Sandbox;
import com.vellenor.runtime.PhantomRuntime;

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
}
