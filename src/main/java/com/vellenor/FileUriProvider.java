package com.vellenor;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class FileUriProvider {
    public static final FileUriProvider INSTANCE = new FileUriProvider();

    public final Uri grantShareUri(File file, String str) {
        if (!file.exists()) {
            return null;
        }
        try {
            Uri buildShareUri = buildShareUri(file);
            PhantomSdk.INSTANCE.getHostRuntime().getHostApplication().grantUriPermission(str, buildShareUri, 1);
            return buildShareUri;
        } catch (Throwable th) {
            Logger.error("ShareHelper", "getAndGrantUriForFile failed", th);
            return null;
        }
    }

    public final boolean isPathAllowed(File file, String str) throws IOException {
        String canonicalPath = file.getCanonicalPath();
        String hostPackageName = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
        return !StringUtils2.contains((CharSequence) canonicalPath, (CharSequence) hostPackageName, false, 2)
                || StringUtils2.contains((CharSequence) canonicalPath, (CharSequence) (hostPackageName + "/gameplugins/" + str), false, 2);
    }

    public final File resolveShareFile(Context context, String str, Uri uri) {
        boolean isNativeShareAuthority = StringUtils.equalsSafe(context.getPackageName() + ".NativeShareContentProvider", str);
        File file2 = null;
        ProviderInfo resolveContentProvider;
        String str2;
        int slashIndex;
        File file;
        if (isNativeShareAuthority && (resolveContentProvider = context.getPackageManager().resolveContentProvider(str, 128)) != null
                && StringUtils.equalsSafe("com.yasirkula.unity.NativeShareContentProvider", resolveContentProvider.name)
                && (str2 = uri.getEncodedPath()) != null && StringUtils2.startsWith(str2, "/devroot", false, 2)
                && (slashIndex = StringUtils2.indexOf(str2, '/', 1, false, 4)) != -1) {
            file = new File(str2.substring(slashIndex));
        } else {
            file = null;
        }
        try {
            file2 = file != null ? file : PathStrategies.get(context, str).getFileForUri(uri);
        } catch (Throwable th) {
            Logger.error("ShareHelper", "getFileForGameUri failed", th);
        }
        return file2;
    }

    public final Uri buildShareUri(File file) throws IOException {
        String canonicalPath = file.getCanonicalPath();
        String gamePackageName = PhantomSdk.INSTANCE.getGameRuntime$phantom_framework_release().getGamePackageName();
        if (isPathAllowed(file, gamePackageName)) {
            return new Uri.Builder().scheme("content").authority(getAuthority()).encodedPath("phantom_share_id_path").encodedFragment(file.getCanonicalPath()).appendQueryParameter("package_name", gamePackageName).build();
        }
        throw new IllegalArgumentException("Illegal share file path: " + canonicalPath);
    }

    public final File getFile(Uri uri) throws IOException {
        String queryParameter = uri.getQueryParameter("package_name");
        File file = new File(Uri.decode(uri.getEncodedFragment()));
        if (isPathAllowed(file, queryParameter)) {
            return file;
        }
        throw new IllegalArgumentException("Illegal share file uri: " + uri);
    }

    public final String getAuthority() {
        return PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName() + ".PTFileProvider";
    }
}
