package com.example.puzzle;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/** The stand-in game's service (a JVM cannot load the game's dex): keeps the calls it gets. */
public class MusicService extends Service {
    public static final List<String> calls = new ArrayList<>();

    @Override
    public void onCreate() {
        calls.add("create in " + getPackageName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        calls.add("start " + intent.getStringExtra("track"));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        calls.add("bind " + intent.getComponent().getClassName());
        return new Binder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        calls.add("unbind");
        return false;
    }

    @Override
    public void onDestroy() {
        calls.add("destroy");
    }
}
