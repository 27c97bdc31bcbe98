package com.vellenor.runtime.main;

import com.vellenor.runtime.PhantomRuntime;

/**
 * The runtime of the host's main (UI) process.
 */
public class MainPhantomRuntime extends PhantomRuntime {
}
