package com.vellenor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * WeChat: a game's request goes out as the host's (the host's package and WeChat app id), with a
 * transaction that brings WeChat's response back to the game through ShareResultHandler.
 */
public final class ShareStrategyLink implements ShareStrategy {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_PROVIDER = "com.tencent.mm.sdk.comm.provider";

    @Override
    public boolean matches(Context context, Intent intent) {
        return canHandle(intent);
    }

    @Override
    public String shareType() {
        return "wechat";
    }

    /**
     * WeChat's provider is asked with the app id first.
     */
    @Override
    public boolean matches(Uri uri, String[] selectionArgs) {
        if (!WECHAT_PROVIDER.equals(uri.getAuthority())) {
            return false;
        }
        selectionArgs[0] = GameShareManager.wechatAppId;
        return true;
    }

    @Override
    public boolean canHandle(Intent intent) {
        if (!matches(intent)) {
            return false;
        }
        String transaction = intent.getStringExtra("_wxapi_basereq_transaction");
        if (transaction != null) {
            try {
                // The fragment is decoded once by Uri and once more by ShareResultHandler.
                intent.putExtra("_wxapi_basereq_transaction", "pt_share://"
                        + PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName() + "#"
                        + Uri.encode(URLEncoder.encode(transaction, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /**
     * Anything the game sends to WeChat names the host's package and app id.
     */
    @Override
    public boolean matches(Intent intent) {
        ComponentName component = intent.getComponent();
        String target = component != null ? component.getPackageName() : intent.getPackage();
        if (!WECHAT_PACKAGE.equals(target)) {
            return false;
        }
        if (intent.hasExtra("_mmessage_appPackage")) {
            intent.putExtra("_mmessage_appPackage", PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName());
        }
        String content = intent.getStringExtra("_mmessage_content");
        if (content != null) {
            intent.putExtra("_mmessage_content", content.replaceAll("appid=[^&]*", "appid=" + GameShareManager.wechatAppId));
        }
        return true;
    }
}
