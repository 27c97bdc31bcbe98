/*
 * Creates the runtime for a process: processType 1 gives ServerPhantomRuntime, 2
 * GamePhantomRuntime, 3 MainPhantomRuntime, and any other value a plain PhantomRuntime. Each
 * createHostRuntime call returns a new HostRuntime.
 */
package com.vellenor;

import com.vellenor.runtime.HostRuntime;
import com.vellenor.runtime.PhantomRuntime;
import com.vellenor.runtime.game.GamePhantomRuntime;
import com.vellenor.runtime.main.MainPhantomRuntime;
import com.vellenor.runtime.server.ServerPhantomRuntime;

public final class RuntimeFactory {
    public HostRuntime createHostRuntime() {
        return new HostRuntime();
    }

    public PhantomRuntime createPhantomRuntime(int processType) {
        return processType != 1 ? processType != 2 ? processType != 3 ? new PhantomRuntime() : new MainPhantomRuntime() : new GamePhantomRuntime() : new ServerPhantomRuntime();
    }
}
