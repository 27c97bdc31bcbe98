/*
 * Reads an inner intent from the extras under phantom_intent_sender_intent, acts on it and then
 * closes itself. If that intent names a game package and has the back or stop action, the back
 * action tells KServiceNotifier about the click. The stop action logs a tracking event and asks
 * the game manager to stop the game. If that fails, it sends a stop command to the game's service,
 * then opens the host's launch intent. Any other inner intent is recorded as a game start and
 * started through ActivityManagerProxy, with a direct retry only for whitelisted packages.
 */
package com.vellenor.app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vellenor.ActivityManagerConstants;
import com.vellenor.ActivityManagerProxy;
import com.vellenor.ArgumentSanitizer;
import com.vellenor.CommandProxy;
import com.vellenor.EventTracker;
import com.vellenor.HostLogger;
import com.vellenor.KServiceNotifier;
import com.vellenor.PhantomSdk;
import com.vellenor.ServiceCommand;
import com.vellenor.StringBuilderFactory;
import com.vellenor.dummy.IntentUtils;

public final class PTDispatchActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity to close once onCreate returns, so all the dispatch work
        // below still runs.
        finish();

        Bundle bundle = getIntent().getExtras();
        // If there are no extras or no inner intent under that key, the method ends without
        // starting anything.
        Intent intent = bundle != null ? (Intent) bundle.get("phantom_intent_sender_intent") : null;
        if (intent == null) {
            return;
        }
        boolean handled = false;

        String gamePackageName = intent.getStringExtra("extra_package_name");
        if (gamePackageName != null) {
            String action = intent.getAction();
            if (action != null) {
                // The hash narrows the case and equals then confirms the exact action string. Any
                // other action, or a missing package name, leaves handled false and falls through
                // to the launch path below.
                switch (action.hashCode()) {
                    case -1418222207:
                        if (action.equals("action_back_game")) {
                            handled = true;
                            KServiceNotifier.instance.onNotificationClick(gamePackageName);
                            break;
                        }
                        break;
                    case -1123263674:
                        if (action.equals("action_stop_game")) {
                            handled = true;
                            Bundle trackParam = new Bundle();
                            trackParam.putString("pkg_name", gamePackageName);
                            trackParam.putString("action", "action_stop_game");
                            trackParam.putString("fail_msg", null);
                            EventTracker.logEventViaService$default(EventTracker.instance, "ka_notification_click", trackParam, false, 4);
                            // A stop command is sent to the game's service, named in
                            // extra_service_cls_name, only when stopGame returns false.
                            if (!PhantomSdk.getGameManager().stopGame(gamePackageName)) {
                                // the game manager could not stop it, so ask the game's service directly
                                String serviceClassName = intent.getStringExtra("extra_service_cls_name");
                                Intent serviceIntent = new Intent();
                                CommandProxy command = CommandProxy.Companion.fromBundle(ArgumentSanitizer.toBundle(new ServiceCommand()));
                                Intent stubServiceIntent = new Intent();
                                // The current time in milliseconds is appended to the service
                                // class name, so each stop request carries a different action
                                // string.
                                stubServiceIntent.setAction(StringBuilderFactory.create(serviceClassName).append(System.currentTimeMillis()).toString());
                                // The service class is looked up inside the host's package, not
                                // the game's own package.
                                stubServiceIntent.setClassName(PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), serviceClassName);
                                stubServiceIntent.putExtra("phantom_service_intent", serviceIntent);
                                stubServiceIntent.putExtra("phantom_service_name", serviceClassName);
                                stubServiceIntent.putExtra("phantom_service_is_report", false);
                                stubServiceIntent.putExtra("phantom_service_command_bundle", command.toBundle());
                                stubServiceIntent.setFlags(serviceIntent.getFlags());
                                startService(stubServiceIntent);
                            }
                            // The host's launch intent is opened after every stop request, whether
                            // or not stopGame succeeded; a null launch intent is skipped.
                            Intent launchIntent = PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().getLaunchIntent();
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            }
                            break;
                        }
                        break;
                }
            }
        }
        if (handled) {
            return;
        }
        String ownPackageName = getPackageName();
        HostLogger.INSTANCE.recordGameStartByLaunch(ownPackageName, "PTDispatchActivity");
        ActivityManagerProxy proxy = ActivityManagerProxy.INSTANCE;

        int startSuccess = ActivityManagerConstants.INSTANCE.getStartSuccess();
        // The start goes through the proxy first. Only a result other than the start-success code,
        // on an intent with an explicit component, leads to the direct fallback.
        if (ActivityManagerProxy.startActivityWithDefaults(proxy, intent, null, null, 0, null, false, 62) != startSuccess &&
                intent.getComponent() != null) {
            String packageName = intent.getComponent().getPackageName();
            // Packages outside the whitelist get no fallback, so a failed proxy start for such an
            // intent is dropped without notice.
            if (IntentUtils.packageWhitelist.contains(packageName)) {
                startActivity(intent);
            }
        }
    }
}
