/*
 * Supplies a float score for the current device to callers.
 */
package com.vellenor.export.external.ipt;

public interface IPTDeviceScoreCallback {

    float getDeviceScore();
}
