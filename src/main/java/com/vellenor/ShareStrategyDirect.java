package com.vellenor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * QQ: a game's share request ("mqqapi://share/...") goes out under the host's QQ app id.
 */
public final class ShareStrategyDirect implements ShareStrategy {

    @Override
    public boolean matches(Context context, Intent intent) {
        return canHandle(intent);
    }

    @Override
    public String shareType() {
        return "qq";
    }

    @Override
    public boolean matches(Uri uri, String[] selectionArgs) {
        return false;
    }

    @Override
    public boolean canHandle(Intent intent) {
        Uri data = intent.getData();
        if (data == null || !"mqqapi".equals(data.getScheme()) || data.getQueryParameter("share_id") == null) {
            return false;
        }
        Uri.Builder builder = data.buildUpon().clearQuery();
        for (String name : data.getQueryParameterNames()) {
            for (String value : data.getQueryParameters(name)) {
                builder.appendQueryParameter(name, "share_id".equals(name) ? GameShareManager.qqAppId : value);
            }
        }
        intent.setDataAndType(builder.build(), intent.getType());
        return true;
    }

    @Override
    public boolean matches(Intent intent) {
        return false;
    }
}
