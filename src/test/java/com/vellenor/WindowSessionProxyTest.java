package com.vellenor;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.IWindow;
import android.view.IWindowSession;
import android.view.InputChannel;
import android.view.InsetsSourceControl;
import android.view.InsetsState;
import android.view.WindowManager;

import com.vellenor.example.ExampleHostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's window session: windows are added under the host's package, and a refused add
 * reaches the game as one error code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class WindowSessionProxyTest {

    /** The system's window session: refuses every add, recording the package it was asked for. */
    public static final class Session {
        String packageName;

        public int addToDisplay(IWindow window, WindowManager.LayoutParams attrs, int visibility, int displayId, int types,
                InputChannel channel, InsetsState state, InsetsSourceControl.Array controls, Rect frame, float[] scale) {
            packageName = attrs.packageName;
            return android.view.WindowManagerGlobal.ADD_BAD_APP_TOKEN;
        }
    }

    @Test
    public void addToDisplayNamesTheHostAndMapsRefusals() throws Exception {
        Session session = new Session();
        WindowSessionProxy hook = new WindowSessionProxy(ReflectionHelpers.createDelegatingProxy(IWindowSession.class, session));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.packageName = "com.example.game";

        int result = ((IWindowSession) hook.proxy).addToDisplay(null, params, 0, 0, 0, null, null, null, null, null);

        assertEquals(-6, result);
        assertEquals(PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), session.packageName);
    }
}
