package com.vellenor.export.internal.ipt;

import android.os.Bundle;

/**
 * WebView data-directory diagnostics of the game.
 */
public interface IPTWebViewInfoProvider {
    Bundle getWebViewInfo();

    boolean isSameDataDirectoryCrash(String message);
}
