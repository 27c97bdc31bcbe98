package com.vellenor.app.stub.proxy0;

import com.vellenor.ProxyActivityBase;

/**
 * The stub activities of game-process slot 0. P0<n> is declared with launch mode n (standard,
 * singleTop, singleTask, singleInstance); the server starts the one matching the game activity.
 */
public final class PTProxyActivityStub {
    public static final class P00 extends ProxyActivityBase {
    }

    public static final class P01 extends ProxyActivityBase {
    }

    public static final class P02 extends ProxyActivityBase {
    }

    public static final class P03 extends ProxyActivityBase {
    }
}
