/*
 * A service that only has to stay alive. onCreate and onDestroy set the static running flag that
 * isRunning reports. START_STICKY asks the system to recreate it after a kill, and onBind
 * returning null means it cannot be bound.
 */
package com.calculator.app.hider.space.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while hide-all is on (IntentHelper.applyHideAll), so that the work space is not torn down
 * under hidden apps.
 */
public class FreezeService extends Service {

    public static boolean running = false;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
