/*
 * Starts the ad SDK at most once per process. A lazily created singleton sets its started flag
 * inside the synchronized start before calling the initializer, so every later call returns at
 * once.
 */
package app.broadcast;

import ads.AdsInitializer;

import com.calculator.app.hider.space.PrivacyApplication;

/**
 * Starts the ad SDK once per process (the splash calls {@link #start()} on every launch).
 */
public class AdManager {
    private static AdManager instance;

    private boolean started;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        AdsInitializer.instance.initialize(PrivacyApplication.getInstance());
    }
}
