package com.vellenor;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.vellenor.export.internal.ipt.IPTShareManager;

import java.io.File;
import java.io.IOException;

public final class GameShareManager implements IPTShareManager {
    public static final GameShareManager INSTANCE = new GameShareManager();
    /**
     * Both ids start empty until set.
     */
    public static String qqAppId = "";
    public static String wechatAppId = "";

    public GameShareManager() {
    }

    @Override
    public File getFileForGameShareUri(Uri uri) throws IOException {
        return FileUriProvider.INSTANCE.getFile(uri);
    }

    @Override
    public boolean handleWeChatShareResq(Intent intent) throws RemoteException {
        return new ShareResultHandler().handleShareIntent(intent);
    }

    @Override
    public boolean isGameShareUri(Uri uri) {
        String path = uri.getEncodedPath();
        // The authority expected is the host package name followed by .PTFileProvider.
        String authority = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName() + ".PTFileProvider";
        // Needs the content scheme, this authority, a decoded path equal to phantom_share_id_path
        // after the leading slash, and a package_name parameter.
        return StringUtils.equalsSafe(uri.getScheme(), "content")
                && StringUtils.equalsSafe(uri.getAuthority(), authority)
                && path != null
                && StringUtils.equalsSafe(Uri.decode(path.substring(1)), "phantom_share_id_path")
                && uri.getQueryParameter("package_name") != null;
    }

    @Override
    public ParcelFileDescriptor openShareFile(Uri uri, int mode) throws IOException {
        File file = FileUriProvider.INSTANCE.getFile(uri);
        // The file descriptor is returned open; the caller must close it.
        return ParcelFileDescriptor.open(file, mode);
    }

    @Override
    public void setQQAppId(String qqAppId) {
        GameShareManager.qqAppId = qqAppId;
    }

    @Override
    public void setWeChatAppId(String wechatAppId) {
        GameShareManager.wechatAppId = wechatAppId;
    }
}
