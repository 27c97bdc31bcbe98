package com.vellenor;

/**
 * The role of this process, as PhantomSdk decided it from the process name.
 */
public enum RuntimeRole {
    SERVER,
    GAME,
    MAIN,
    OTHER
}
