package com.vellenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The running game's notification: posted in the foreground by the service running the game, its
 * back and stop actions aimed at PTDispatchActivity with the game's package and service.
 */
@RunWith(RobolectricTestRunner.class)
public class KServiceNotifierTest {
    public static final class GameService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void notificationCarriesBackAndStopThroughTheDispatchActivity() {
        GameService service = Robolectric.buildService(GameService.class).create().get();
        KServiceNotifier.instance.showNotification(service, "com.example.game", "Game");

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Game is running", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, notification.actions.length);
        String[] actions = {"action_back_game", "action_stop_game"};
        for (int i = 0; i < 2; i++) {
            Intent sent = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertEquals("com.vellenor.app.dispatch.PTDispatchActivity", sent.getComponent().getClassName());
            Intent inner = sent.getParcelableExtra("phantom_intent_sender_intent");
            assertEquals(actions[i], inner.getAction());
            assertEquals("com.example.game", inner.getStringExtra("extra_package_name"));
            assertEquals(GameService.class.getName(), inner.getStringExtra("extra_service_cls_name"));
        }
    }
}
