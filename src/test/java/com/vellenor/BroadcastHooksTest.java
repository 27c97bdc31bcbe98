package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.vellenor.dummy.ComponentKey;
import com.vellenor.example.ExampleHostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class BroadcastHooksTest {

    @Test
    public void gameReceiverGetsItsOwnActionAndHostActionsStayTheHosts() throws Exception {
        ReflectionHelpers.setField(PhantomSdk.INSTANCE.getPhantomRuntime(), "gamePackageName", "com.game");
        ReflectionHelpers.setField(PhantomSdk.INSTANCE.getPhantomRuntime(), "gameProcessName", "com.game");
        PhantomSdk.getBusinessManager().registerBroadcastConfig("host.REFRESH"::equals);
        List<Intent> received = new ArrayList<>();
        IIntentReceiver game = new IIntentReceiver.Stub() {
            @Override
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras,
                                       boolean ordered, boolean sticky, int sendingUser) {
                received.add(intent);
            }
        };
        IntentFilter filter = new IntentFilter("com.game.PING");
        filter.addAction("host.REFRESH");
        // registerReceiver(caller, callerPackage, receiver, filter, permission, userId, flags)
        Object[] args = {null, "com.game", game, filter, null, 0, 0};
        BroadcastReceiverManager.INSTANCE.handleRegisterReceiver(null, Object.class.getMethod("toString"), args, (p, m, a) -> null);
        assertEquals(2, filter.countActions());
        assertTrue(filter.hasAction("com.game#com.game.PING") && filter.hasAction("host.REFRESH"));

        Intent sent = new ComponentKey(new Intent("com.game.PING"), "com.game", false).getIntent();
        assertTrue(filter.hasAction(sent.getAction()));
        ((IIntentReceiver) args[2]).performReceive(sent, 0, null, null, false, false, 0);
        assertEquals("com.game.PING", received.get(0).getAction());

        // broadcastIntent(caller, intent, resolvedType, resultTo, resultCode, resultData, map,
        // requiredPermissions, appOp, options, serialized, sticky, userId): a host action goes out as sent.
        Object[] send = {null, new Intent("host.REFRESH"), null, null, 0, null, null, null, 0, null, false, false, 0};
        assertTrue(BroadcastReceiverManager.INSTANCE.handleBroadcastSend("broadcastIntent", send));
    }
}
