package com.vellenor;

import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.vellenor.dummy.ComponentKey;

/**
 * The receiver registered in place of the game's: a broadcast sent under a ComponentKey reaches
 * the game's receiver with the game's own action and component again.
 */
public final class ReceiverWrapper extends IIntentReceiver.Stub {
    private final IIntentReceiver receiver;

    public ReceiverWrapper(IIntentReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void performReceive(Intent intent, int resultCode, String data, Bundle extras,
                               boolean ordered, boolean sticky, int sendingUser) throws RemoteException {
        if (intent != null && intent.hasExtra(ComponentKey.EXTRA_ACTION)) {
            intent.setAction(intent.getStringExtra(ComponentKey.EXTRA_ACTION));
            String component = intent.getStringExtra(ComponentKey.EXTRA_COMPONENT);
            intent.setComponent(component != null ? ComponentName.unflattenFromString(component) : null);
            intent.setPackage(PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName());
            intent.removeExtra(ComponentKey.EXTRA_ACTION);
            intent.removeExtra(ComponentKey.EXTRA_COMPONENT);
        }
        receiver.performReceive(intent, resultCode, data, extras, ordered, sticky, sendingUser);
    }
}
