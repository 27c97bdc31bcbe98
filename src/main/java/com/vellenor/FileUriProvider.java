package com.vellenor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import kotlin.text.StringsKt;

public final class FileUriProvider {
    public static final FileUriProvider INSTANCE = new FileUriProvider();

    public final Uri grantShareUri(File file, String targetPackage) {
        if (!file.exists()) {
            return null;
        }
        try {
            Uri buildShareUri = buildShareUri(file);
            PhantomSdk.INSTANCE.getHostRuntime().getHostApplication().grantUriPermission(targetPackage, buildShareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return buildShareUri;
        } catch (Throwable th) {
            Logger.error("ShareHelper", "getAndGrantUriForFile failed", th);
            return null;
        }
    }

    public final boolean isPathAllowed(File file, String gamePackageName) throws IOException {
        String canonicalPath = file.getCanonicalPath();
        String hostPackageName = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
        return !StringsKt.contains(canonicalPath, hostPackageName, false)
                || StringsKt.contains(canonicalPath, hostPackageName + "/gameplugins/" + gamePackageName, false);
    }

    public final File resolveShareFile(Context context, String authority, Uri uri) {
        boolean isNativeShareAuthority = StringUtils.equalsSafe(context.getPackageName() + ".NativeShareContentProvider", authority);
        File resolved = null;
        ProviderInfo providerInfo;
        String encodedPath;
        int slashIndex;
        File nativeShareFile;
        if (isNativeShareAuthority && (providerInfo = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA)) != null
                && StringUtils.equalsSafe("com.yasirkula.unity.NativeShareContentProvider", providerInfo.name)
                && (encodedPath = uri.getEncodedPath()) != null && StringsKt.startsWith(encodedPath, "/devroot", false)
                && (slashIndex = StringsKt.indexOf(encodedPath, '/', 1, false)) != -1) {
            nativeShareFile = new File(encodedPath.substring(slashIndex));
        } else {
            nativeShareFile = null;
        }
        try {
            resolved = nativeShareFile != null ? nativeShareFile : PathStrategies.get(context, authority).getFileForUri(uri);
        } catch (Throwable th) {
            Logger.error("ShareHelper", "getFileForGameUri failed", th);
        }
        return resolved;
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
