/*
 * Zero-argument factory that builds a new GameLifecycleManager on each call, wrapping the remote
 * IGameManager that GameManagerImpl returns at that moment.
 */
package com.vellenor;

import kotlin.jvm.functions.Function0;

import com.vellenor.dummy.IGameManager;

public final class GameLifecycleFactory extends ProxyHandlerBase implements Function0 {
    public static final GameLifecycleFactory INSTANCE = new GameLifecycleFactory();

    public GameLifecycleFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GameLifecycleManager((IGameManager) GameManagerImpl.INSTANCE.getRemote());
    }
}
