package com.vellenor.app.stub.proxy1;

import com.vellenor.app.stub.ProxyServiceStubBase;

/**
 * The stub service of game-process slot 1: starting it brings the slot's process up; the game's
 * own services run behind it in that process.
 */
public final class PTProxyServiceStub {
    public static final class P00 extends ProxyServiceStubBase {
    }
}
