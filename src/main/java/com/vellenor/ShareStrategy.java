package com.vellenor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * One way of sharing from a game (system share sheet, QQ, WeChat).
 */
public interface ShareStrategy {
    boolean matches(Context context, Intent intent);

    String shareType();

    boolean matches(Uri uri, String[] selectionArgs);

    boolean canHandle(Intent intent);

    boolean matches(Intent intent);
}
