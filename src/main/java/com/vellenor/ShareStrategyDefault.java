package com.vellenor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * The system share sheet: the files a game shares (its file URIs and the URIs of its own file
 * providers) are handed on as share URIs of the host's PTFileProvider, readable by the target.
 */
public final class ShareStrategyDefault implements ShareStrategy {

    @Override
    public boolean matches(Context context, Intent intent) {
        String action = intent.getAction();
        boolean changed = false;
        if (Intent.ACTION_SEND.equals(action)) {
            Uri shared = shareUri(context, intent.getParcelableExtra(Intent.EXTRA_STREAM));
            if (shared != null) {
                intent.putExtra(Intent.EXTRA_STREAM, shared);
                changed = true;
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                ArrayList<Uri> sharedUris = new ArrayList<>();
                for (Uri uri : uris) {
                    Uri shared = shareUri(context, uri);
                    changed |= shared != null;
                    sharedUris.add(shared != null ? shared : uri);
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedUris);
            }
        }
        if (changed) {
            // The start rebuilds the clip from the new stream extras.
            intent.setClipData(null);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return changed;
    }

    /**
     * The share URI of a game file, or null when the URI is not one of the game's files.
     */
    private static Uri shareUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = null;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            file = new File(uri.getPath());
        } else if ("content".equals(uri.getScheme()) && uri.getAuthority() != null
                && !uri.getAuthority().equals(FileUriProvider.INSTANCE.getAuthority())) {
            file = FileUriProvider.INSTANCE.resolveShareFile(context, uri.getAuthority(), uri);
        }
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return FileUriProvider.INSTANCE.buildShareUri(file);
        } catch (Exception e) {
            Logger.error("ShareHelper", "share uri failed", e);
            return null;
        }
    }

    @Override
    public String shareType() {
        return "default";
    }

    @Override
    public boolean matches(Uri uri, String[] selectionArgs) {
        return false;
    }

    @Override
    public boolean canHandle(Intent intent) {
        return false;
    }

    @Override
    public boolean matches(Intent intent) {
        return false;
    }
}
