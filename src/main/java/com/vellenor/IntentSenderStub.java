package com.vellenor;

import android.content.Intent;

// 拦截 send(), 直接分发保存的 Intent
public final class IntentSenderStub extends ProxyHandlerBase implements HookHandler {
    /**
     * The saved request code and intents are replayed on send().
     */
    public final int requestCode;
    public final Intent[] intents;
    public IntentSenderStub(int requestCode, Intent[] intents) {
        super(4);

        this.requestCode = requestCode;

        this.intents = intents;

    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Logger.log("IIntentSenderStub", "send()", null, 4);
        PendingIntentDispatcher.instance.dispatchIntent(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication(), Integer.valueOf(this.requestCode), this.intents);
        // Returns 0 as the result code of send().
        return 0;
    }
}
