package com.vellenor.runtime.server;

import com.vellenor.runtime.PhantomRuntime;

/**
 * The runtime of the SDK's server process.
 */
public class ServerPhantomRuntime extends PhantomRuntime {
}
