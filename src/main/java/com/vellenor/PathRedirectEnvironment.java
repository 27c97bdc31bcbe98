/*
 * Wraps an existing Environment.UserEnvironment and forwards each external storage lookup to it.
 * When redirection is on, it rewrites the package argument of the per-app directory builders. Only
 * a name equal to the redirector's app package is rewritten: it is prefixed with the redirector's
 * packageName and "/gameplugins/", so the delegate builds the data, cache, files, media and obb
 * dirs for that longer name. Root and public directory lookups pass through unchanged.
 */
package com.vellenor;

import android.os.Environment;

import com.vellenor.clib.sandbox.PTCIORedirector;

import java.io.File;

public class PathRedirectEnvironment extends Environment.UserEnvironment {
    public final Environment.UserEnvironment delegate;
    public final IORedirector redirector;
    public final boolean redirectEnabled;

    /**
     * The superclass is built for the current user id, read through UserHandleRef. obj must be a
     * UserEnvironment, or the cast throws ClassCastException.
     */
    public PathRedirectEnvironment(Object obj, IORedirector pathRedirector, boolean z) {
        super((Integer) UserHandleRef.INSTANCE.getMyUserIdField().invoke());
        this.delegate = (Environment.UserEnvironment) obj;
        this.redirector = pathRedirector;
        this.redirectEnabled = z;
    }

    /**
     * Whenever redirectEnabled is true, the redirector must be a PTCIORedirector, since it is cast
     * without a check.
     */
    private String redirectPathIfNeed(String str) {
        if (!this.redirectEnabled) {
            return str;
        }
        PTCIORedirector pTCIORedirector = (PTCIORedirector) this.redirector;
        // Example: with appInfo.packageName "com.game" and packageName "com.host", "com.game"
        // becomes "com.host/gameplugins/com.game". Any other name is returned as given.
        if (str.equals(pTCIORedirector.appInfo.packageName)) {
            StringBuilder builder = new StringBuilder(str);
            builder.insert(0, pTCIORedirector.packageName + "/gameplugins/");
            str = builder.toString();
        }
        return str;
    }

    @Override
    public File[] buildExternalStorageAndroidDataDirs() {
        return this.delegate.buildExternalStorageAndroidDataDirs();
    }

    @Override
    public File[] buildExternalStorageAndroidObbDirs() {
        return this.delegate.buildExternalStorageAndroidObbDirs();
    }

    @Override
    public File[] buildExternalStorageAppCacheDirs(String str) {
        return this.delegate.buildExternalStorageAppCacheDirs(redirectPathIfNeed(str));
    }

    @Override
    public File[] buildExternalStorageAppDataDirs(String str) {
        return this.delegate.buildExternalStorageAppDataDirs(redirectPathIfNeed(str));
    }

    @Override
    public File[] buildExternalStorageAppFilesDirs(String str) {
        return this.delegate.buildExternalStorageAppFilesDirs(redirectPathIfNeed(str));
    }

    @Override
    public File[] buildExternalStorageAppMediaDirs(String str) {
        return this.delegate.buildExternalStorageAppMediaDirs(redirectPathIfNeed(str));
    }

    @Override
    public File[] buildExternalStorageAppObbDirs(String str) {
        return this.delegate.buildExternalStorageAppObbDirs(redirectPathIfNeed(str));
    }

    @Override
    public File[] buildExternalStoragePublicDirs(String str) {
        // Passed through without redirectPathIfNeed, like both root builders above and the
        // deprecated getters below.
        return this.delegate.buildExternalStoragePublicDirs(str);
    }

    @Override
    @Deprecated
    public File getExternalStorageDirectory() {
        return this.delegate.getExternalStorageDirectory();
    }

    @Override
    @Deprecated
    public File getExternalStoragePublicDirectory(String str) {
        return this.delegate.getExternalStoragePublicDirectory(str);
    }
}
