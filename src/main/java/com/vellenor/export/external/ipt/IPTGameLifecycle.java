/*
 * Receives a game's launch, foreground, background and exit events, each keyed by package name.
 */
package com.vellenor.export.external.ipt;

public interface IPTGameLifecycle {

    void onLaunch(String packageName);

    void onEnterForeground(String packageName);

    void onEnterBackground(String packageName);

    void onExit(String packageName);

}
