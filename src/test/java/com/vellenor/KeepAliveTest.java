package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's keep-alive token: held by the server's "KEEP_ALIVE" handler until the game releases it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    @Test
    public void tokenIsHeldUntilReleased() {
        KeepAliveToken token = new KeepAliveToken();
        Bundle extras = new Bundle();
        extras.putBinder("call_listener", token.token);
        KeepAliveCallHandler.instance.handle("game.Service", extras);
        assertTrue(token.bound);
        assertEquals("game.Service", token.key);
        assertTrue(ProviderChannel.instance.bindings.contains(token.token));

        token.release();
        assertFalse(ProviderChannel.instance.bindings.contains(token.token));
        assertTrue(token.released);
        assertFalse(token.bound);
        assertNull(token.callback);
    }

    @Test
    public void registerAndReleaseTravelAsTransactions() throws Exception {
        KeepAliveToken token = new KeepAliveToken();
        KeepAliveProxy remote = new KeepAliveProxy(token.token);
        KeepAliveCallbackStub callback = new KeepAliveCallbackStub(remote);
        remote.registerListener("k", new KeepAliveCallbackProxy(callback));
        assertEquals("k", token.key);
        assertSame(callback, token.callback);

        remote.clearListeners();
        assertTrue(token.released);
        assertNull(token.callback);
    }
}
