package com.vellenor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.vellenor.app.dispatch.MTTFActivity;
import com.vellenor.export.external.ipt.IPTLoadingIntentCallback;

/**
 * The keep-alive ("kservice") notification of a running game. Its back and stop actions go
 * through PTDispatchActivity; back uses the host's loading-intent callback kept here.
 */
public final class KServiceNotifier {
    public static final KServiceNotifier instance = new KServiceNotifier();
    /** The action a game binds its keep-alive service with. */
    public static final String ACTION_KSERVICE = "com.vellenor.action.KSERVICE";
    public static final String CHANNEL_ID = "pt_kservice";
    public static final int NOTIFICATION_ID = 0x4b53;
    public static IPTLoadingIntentCallback loadingIntentCallback;

    public static void registerLoadingIntentCallback(IPTLoadingIntentCallback callback) {
        loadingIntentCallback = callback;
    }

    public boolean isKService(String action) {
        return ACTION_KSERVICE.equals(action);
    }

    /**
     * Posts the game's notification as the foreground notification of the stub service that runs
     * it, which keeps the game's process alive.
     */
    public void showNotification(Service service, String pkg, CharSequence label) {
        Notification.Builder builder;
        if (AndroidVersionChecker.INSTANCE.isAtLeastO()) {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, service.getString(R.string.pt_kservice_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        String serviceName = service.getClass().getName();
        PendingIntent back = dispatchIntent(service, "action_back_game", pkg, serviceName);
        builder.setSmallIcon(service.getApplicationInfo().icon)
                .setContentTitle(service.getString(R.string.pt_kservice_running, label))
                .setContentIntent(back)
                .setOngoing(true)
                .addAction(new Notification.Action.Builder(null, service.getString(R.string.pt_kservice_back), back).build())
                .addAction(new Notification.Action.Builder(null, service.getString(R.string.pt_kservice_stop), dispatchIntent(service, "action_stop_game", pkg, serviceName)).build());
        service.startForeground(NOTIFICATION_ID, builder.build());
    }

    /**
     * Back to the game: the host's loading page for it when the host gives one, else MTTFActivity,
     * which only brings the task forward.
     */
    public void onNotificationClick(String pkg) {
        Context context = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
        IPTLoadingIntentCallback callback = loadingIntentCallback;
        Intent intent = callback != null ? callback.getGameLoadingIntent(pkg) : null;
        if (intent == null) {
            intent = new Intent(context, MTTFActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PendingIntent dispatchIntent(Context context, String action, String pkg, String serviceName) {
        Intent inner = new Intent(action);
        inner.putExtra("extra_package_name", pkg);
        inner.putExtra("extra_service_cls_name", serviceName);
        Intent intent = new Intent().setClassName(context, "com.vellenor.app.dispatch.PTDispatchActivity");
        intent.putExtra("phantom_intent_sender_intent", inner);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
