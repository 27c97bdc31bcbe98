/*
 * Declares a Parcelable SDK configuration contract with debug-mode constants, a mutable
 * GlobalBuilder and a read-only GlobalConfig view. The constants appear both on the interface and
 * in Companion, with identical values. GlobalBuilder stores raw options that callers fill through
 * fluent or setter calls. GlobalConfig exposes the same getters and adds isDebug and isPureMode,
 * which the builder has no fields for.
 */
package com.vellenor.export.external.ipt;

import android.content.Intent;
import android.os.Parcelable;

public interface IPTSdkConfig extends Parcelable {

    int NO_DEBUG = 0;

    /**
     * HIGH_DEVICE_STRATEGY equals NO_DEBUG, both 0, so a check on debugMode cannot tell these two
     * apart.
     */
    int HIGH_DEVICE_STRATEGY = NO_DEBUG;

    /**
     * OPTION_DEBUG and FORCE_DEBUG are distinct non-zero ints; compare debugMode against them by
     * exact value.
     */
    int OPTION_DEBUG = 0x00901138;

    int FORCE_DEBUG = 0x00988888;

    /**
     * Same four values as the interface constants; keep both in step when one changes.
     */
    final class Companion {
        public static final int NO_DEBUG = 0;

        public static final int HIGH_DEVICE_STRATEGY = NO_DEBUG;

        public static final int OPTION_DEBUG = 0x00901138;

        public static final int FORCE_DEBUG = 0x00988888;
    }

    Companion Companion = new Companion();

    /**
     * A plain holder with public fields and no validation. Unset fields stay at false, 0 or null.
     * The fluent methods and the setters write the same fields, so the last call wins: after
     * debug(FORCE_DEBUG) and then setDebugMode(NO_DEBUG), getDebugMode() returns 0.
     */
    final class GlobalBuilder {
        public boolean fakeDeviceInfo;
        public int debugMode;

        public String mainPackage;
        public String exportVersionName;
        public int exportVersionCode;
        public String plugin64Package;

        public Intent launchIntent;

        public final boolean getFakeDeviceInfo() {
            return fakeDeviceInfo;
        }

        public final int getDebugMode() {
            return debugMode;
        }

        public final String getMainPackage() {
            return mainPackage;
        }

        public final String getExportVersionName() {
            return exportVersionName;
        }

        public final int getExportVersionCode() {
            return exportVersionCode;
        }

        public final String getPlugin64Package() {
            return plugin64Package;
        }

        public final Intent getLaunchIntent() {
            return launchIntent;
        }

        /**
         * Each fluent method returns the same builder, so calls chain, e.g. new
         * GlobalBuilder().fakeDeviceInfo(true).debug(OPTION_DEBUG).
         */
        public final GlobalBuilder fakeDeviceInfo(boolean fakeDeviceInfo) {
            this.fakeDeviceInfo = fakeDeviceInfo;
            return this;
        }

        /**
         * Accepts any int, not only the constants above, and stores it unchanged in debugMode.
         */
        public final GlobalBuilder debug(int debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public final GlobalBuilder mainPackage(String mainPackage) {
            this.mainPackage = mainPackage;
            return this;
        }

        public final GlobalBuilder exportVersionName(String exportVersionName) {
            this.exportVersionName = exportVersionName;
            return this;
        }

        public final GlobalBuilder exportVersionCode(int exportVersionCode) {
            this.exportVersionCode = exportVersionCode;
            return this;
        }

        public final GlobalBuilder plugin64Package(String plugin64Package) {
            this.plugin64Package = plugin64Package;
            return this;
        }

        public final GlobalBuilder launchIntent(Intent launchIntent) {
            this.launchIntent = launchIntent;
            return this;
        }

        public final void setFakeDeviceInfo(boolean fakeDeviceInfo) {
            this.fakeDeviceInfo = fakeDeviceInfo;
        }

        public final void setDebugMode(int debugMode) {
            this.debugMode = debugMode;
        }

        public final void setMainPackage(String mainPackage) {
            this.mainPackage = mainPackage;
        }

        public final void setExportVersionName(String exportVersionName) {
            this.exportVersionName = exportVersionName;
        }

        public final void setExportVersionCode(int exportVersionCode) {
            this.exportVersionCode = exportVersionCode;
        }

        public final void setPlugin64Package(String plugin64Package) {
            this.plugin64Package = plugin64Package;
        }

        public final void setLaunchIntent(Intent launchIntent) {
            this.launchIntent = launchIntent;
        }
    }

    /**
     * A read-only view of the global options. It adds isDebug and isPureMode, which GlobalBuilder
     * does not store, so an implementation must derive or source them elsewhere.
     */
    interface GlobalConfig {

        boolean getFakeDeviceInfo();

        boolean isDebug();

        String getMainPackage();

        String getExportVersionName();

        int getExportVersionCode();

        boolean isPureMode();

        String getPlugin64Package();

        Intent getLaunchIntent();

        int getDebugMode();
    }
}
