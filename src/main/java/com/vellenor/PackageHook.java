package com.vellenor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Method;

/**
 * Rewrites the game's framework calls that name its package, and its requests for PendingIntents,
 * so that the system sees the host.
 */
public final class PackageHook {
    public static final PackageHook INSTANCE = new PackageHook();
    public static final PackageHook instance = INSTANCE;

    /**
     * The call runs with the host's package wherever the game's is named.
     */
    public Object handle(Object proxy, Method method, Object[] args, TriFunction original) {
        ArgumentSanitizer.sanitize(args);
        return original.apply(proxy, method, args);
    }

    /**
     * getIntentSender(type, package, ..., Intent[] intents, String[] resolvedTypes, ...): the game's
     * intents name components only the SDK knows, so an activity or broadcast sender gets each one
     * wrapped in an intent to the host's dispatcher of that kind, which hands it on to the game;
     * the inner intent is the wrapper's data too, so that senders of different intents stay apart.
     * The sender is then asked for under the host's name.
     */
    public Object handleIntentSender(Object proxy, Method method, Object[] args, TriFunction original) {
        int at = ArgumentSanitizer.indexOfType(args, Intent[].class);
        if (at != -1 && args[0] instanceof Integer) {
            int type = (Integer) args[0];
            String dispatcher = type == ActivityManagerConstants.INSTANCE.getIntentSenderActivity() ? "com.vellenor.app.dispatch.PTDispatchActivity"
                    : type == ActivityManagerConstants.INSTANCE.getIntentSenderBroadcast() ? "com.vellenor.app.dispatch.PTDispatchReceiver" : null;
            if (dispatcher != null) {
                Context host = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
                Intent[] intents = (Intent[]) args[at];
                Intent[] wrapped = new Intent[intents.length];
                for (int i = 0; i < intents.length; i++) {
                    // A game's implicit broadcast goes to its own package, as the game's sends do.
                    Intent inner = type == ActivityManagerConstants.INSTANCE.getIntentSenderBroadcast() && intents[i].getComponent() == null
                            && intents[i].getPackage() == null && !ArgIndexHelper.instance.isSystemIntent(intents[i]) ? new Intent(intents[i]).setPackage(PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()) : intents[i];
                    wrapped[i] = new Intent().setClassName(host, dispatcher).setData(Uri.parse(inner.toUri(0)))
                            .putExtra("phantom_intent_sender_intent", inner);
                }
                args[at] = wrapped;
                if (at + 1 < args.length && args[at + 1] instanceof String[]) {
                    args[at + 1] = new String[wrapped.length];
                }
            }
        }
        return handle(proxy, method, args, original);
    }
}
