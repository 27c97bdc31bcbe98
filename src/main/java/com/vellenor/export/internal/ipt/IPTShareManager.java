package com.vellenor.export.internal.ipt;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.IOException;

/**
 * Files a game shares through the host, and the share apps' ids.
 */
public interface IPTShareManager {
    File getFileForGameShareUri(Uri uri) throws IOException;

    boolean handleWeChatShareResq(Intent intent) throws RemoteException;

    boolean isGameShareUri(Uri uri);

    ParcelFileDescriptor openShareFile(Uri uri, int mode) throws IOException;

    void setQQAppId(String qqAppId);

    void setWeChatAppId(String wechatAppId);
}
