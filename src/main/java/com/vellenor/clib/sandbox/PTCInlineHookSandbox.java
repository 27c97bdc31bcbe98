package com.vellenor.clib.sandbox;

import android.os.Build;

import com.vellenor.IORedirector;
import com.vellenor.Sandbox;

public final class PTCInlineHookSandbox extends Sandbox {
    public final IORedirector redirector;

    public PTCInlineHookSandbox(IORedirector redirector) {
        super(redirector);
        this.redirector = redirector;
    }

    @Override
    public boolean start() {
        super.prepare();
        // Host package name; it builds both host and plugin root paths below.
        String packageName = ((PTCIORedirector) this.redirector).packageName;
        try {
            System.loadLibrary("phantom");
        } catch (Throwable th) {
        }
        // Host root is "<host>/gameplugins/<plugin package>", and the plugin root is "/<host>/".
        NativeBridge.INSTANCE.nativeStart(Build.VERSION.SDK_INT, ((PTCIORedirector) this.redirector).packageName, ((PTCIORedirector) this.redirector).appInfo.packageName, packageName + "/gameplugins/" + ((PTCIORedirector) this.redirector).appInfo.packageName, "/" + packageName + "/", "/gameplugins");
        return true;
    }

    @Override
    public int getType() {
        // Type codes: 2 here and 4 in the JNI sandbox; the meaning of each is set elsewhere.
        return 2;
    }

    @com.vellenor.clib.hook.annotation.NativeBridge
    //@formatter:off
    public static final class NativeBridge {
        public static final NativeBridge INSTANCE = new NativeBridge();

        public final native void nativeStart(int sdkVersion, String hostPackageName, String pluginPackageName, String hostRootDir, String pluginRootDir, String pluginApkPath);

    }
    //@formatter:on
}
