/*
 * Reads and writes the app's flags in one private SharedPreferences file, reached through the
 * application instance, so PrivacyApplication must already have been created. Every write uses
 * apply, which returns at once and stores the value in the background.
 */
package app.flags;

import android.content.Context;
import android.content.SharedPreferences;

import com.calculator.app.hider.space.PrivacyApplication;

import java.util.Set;

/**
 * The app's own flags: the disguise password, hide-all, the kept system apps and a few one-time marks.
 */
public final class SettingsStore {

    public static final String PREFS_NAME = "settings_store";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_HIDE_ALL = "hide_all";
    public static final String KEY_LAST_RUN_TIME = "last_run_time";
    public static final String KEY_SYSTEM_APPS = "system_apps";
    public static final String KEY_WEB_GUIDE_SHOWN = "web_guide_shown";
    // a stamp older than this is stale: MainActivity restarts itself only within it
    public static final long STALE_AFTER_MILLIS = 300000L;

    private SettingsStore() {
    }

    public static SharedPreferences prefs() {
        return PrivacyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPassword() {
        return prefs().getString(KEY_PASSWORD, null);
    }

    public static void setPassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, password).apply();
    }

    public static boolean hasPassword() {
        // A missing password and an empty stored password both count as no password.
        String password = getPassword();
        return password != null && !password.isEmpty();
    }

    /** Stamps the current time and tells whether the previous stamp was stale. */
    public static boolean isTimeStale() {
        long now = System.currentTimeMillis();
        // For example, a previous stamp 120000 ms ago is under 300000, so it is not stale; with no
        // stamp yet, the default of 0 makes any current time stale. Math.abs also measures a stamp
        // lying in the future, after a clock change, by its distance.
        boolean stale = Math.abs(now - getLastRunTime()) >= STALE_AFTER_MILLIS;
        // The new stamp is written only after the old one has been read, so each call compares
        // against the call before it.
        prefs().edit().putLong(KEY_LAST_RUN_TIME, now).apply();
        return stale;
    }

    public static long getLastRunTime() {
        return prefs().getLong(KEY_LAST_RUN_TIME, 0L);
    }

    /** Turns hide-all on or off. */
    public static void setHideAll(boolean hideAll) {
        prefs().edit().putBoolean(KEY_HIDE_ALL, hideAll).apply();
    }

    /** Whether hide-all is on. */
    public static boolean isHideAll() {
        return prefs().getBoolean(KEY_HIDE_ALL, false);
    }

    public static void saveSystemApps(Set<String> systemApps) {
        // The stored set replaces any earlier set as a whole.
        prefs().edit().putStringSet(KEY_SYSTEM_APPS, systemApps).apply();
    }

    /** Whether the browser's password guide was shown already. */
    public static boolean isWebGuideShown() {
        return prefs().getBoolean(KEY_WEB_GUIDE_SHOWN, false);
    }

    public static void setWebGuideShown() {
        prefs().edit().putBoolean(KEY_WEB_GUIDE_SHOWN, true).apply();
    }
}
