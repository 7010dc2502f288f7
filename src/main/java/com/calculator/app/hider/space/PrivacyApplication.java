/*
 * Sets up the process at start: it publishes itself and its context in static fields, initialises
 * AppPreferences and registers the install receiver. It also owns the single connection to
 * CoreService: bindCoreService always drops the previous binding first, and unbindCoreService
 * clears ServiceLocator.
 */
package com.calculator.app.hider.space;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import app.broadcast.ServiceLocator;
import app.common.AppPreferences;

import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.PackageInstalledReceiver;

public class PrivacyApplication extends Application {

    public static PrivacyApplication instance = null;
    public static Context appContext = null;

    // the one connection to CoreService, kept here so that it outlives the CmdActivity that made it
    public ServiceConnection coreConnection = null;

    /**
     * Returns null until onCreate has run.
     */
    public static PrivacyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        AppPreferences.init(this);
        PackageInstalledReceiver.registerInstallReceiver();
    }

    public boolean bindCoreService(ServiceConnection connection) {
        unbindCoreService();
        coreConnection = connection;
        // The connection is kept even when bindService returns false; a later unbind then throws
        // IllegalArgumentException, which unbindCoreService catches.
        return bindService(new Intent(this, CoreService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindCoreService() {
        if (coreConnection != null) {
            ServiceConnection connection = coreConnection;
            // The field is cleared before unbinding, so a second call finds nothing left to
            // unbind.
            coreConnection = null;
            try {
                unbindService(connection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        ServiceLocator.set(null);
    }
}
