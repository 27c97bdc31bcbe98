/*
 * Reports whether a given broadcast action string counts as a host action.
 */
package com.vellenor.export.external.ipt;

public interface IPTBroadcastConfig {

    boolean isHostAction(String action);
}
