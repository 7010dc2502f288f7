/*
 * Maps route numbers to activity classes and switches which launcher component the app shows.
 * ENTRIES holds the launcher entries in order, with entry n at index n-1, and setState and
 * isAvailable both apply that offset. Both read PrivacyApplication.appContext, which must be set
 * before they are called. getInstance builds the single instance lazily on first use.
 */
package router;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.activity.SetPassActivity;
import com.calculator.app.hider.space.browser.WebActivity;
import com.calculator.app.hider.space.calc.CalActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.splash.BrowserSplashActivity;
import com.calculator.app.hider.space.splash.CalculatorSplashActivity;
import com.calculator.app.hider.space.splash.PrivacySplashActivity;

/**
 * Routes 1 = privacy entry, 2 = calculator, 3 = browser, 4 = password setup, and switches the launcher
 * entry (1 to 3) that the app shows.
 */
public final class ActivityRouter {

    /**
     * Index is entry minus 1: entry 1 is PrivacySplashActivity, 2 is CalculatorSplashActivity and
     * 3 is BrowserSplashActivity.
     */
    public static final Class<?>[] ENTRIES = {
            PrivacySplashActivity.class, CalculatorSplashActivity.class, BrowserSplashActivity.class};

    public static ActivityRouter instance = null;

    public static ActivityRouter getInstance() {
        if (instance == null) {
            instance = new ActivityRouter();
        }
        return instance;
    }

    public Class<?> getActivityClass(int route) {
        switch (route) {
            case 2:
                return CalActivity.class;
            case 3:
                return WebActivity.class;
            case 4:
                return SetPassActivity.class;
            // Any route other than 2, 3 or 4, including 1, opens MainActivity.
            default:
                return MainActivity.class;
        }
    }

    /** Enables launcher entry {@code entry} and disables the other disguises. */
    public void setState(int entry) {
        Context context = PrivacyApplication.appContext;
        PackageManager pm = context.getPackageManager();
        // Every entry is written, so exactly one is enabled when entry is 1 to 3. For example,
        // entry 2 enables CalculatorSplashActivity and disables the other two, while an entry
        // outside 1 to 3 disables all three. DONT_KILL_APP keeps the running process alive through
        // the change.
        for (int i = 1; i <= ENTRIES.length; i++) {
            pm.setComponentEnabledSetting(new ComponentName(context, ENTRIES[i - 1]),
                    i == entry ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    public void changeIcon(int entry) {
        setState(entry);
    }

    /** Whether launcher entry {@code entry} is enabled. */
    public boolean isAvailable(int entry) {
        Context context = PrivacyApplication.appContext;
        // entry must be 1 to 3; any other value indexes outside ENTRIES and throws.
        ComponentName component = new ComponentName(context, ENTRIES[entry - 1]);
        PackageManager pm = context.getPackageManager();
        int state = pm.getComponentEnabledSetting(component);
        // An explicit enabled or disabled setting decides. The default state falls back to the
        // manifest's enabled flag, read with MATCH_DISABLED_COMPONENTS so that a component turned
        // off in the manifest is still found.
        if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        }
        try {
            return pm.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
