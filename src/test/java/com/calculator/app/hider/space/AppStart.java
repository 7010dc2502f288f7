/*
 * Starts the app the way a launcher would: it resolves the package's MAIN/LAUNCHER activity,
 * builds it, lets the main looper run for three seconds so the splash can move on, then builds
 * whichever activity the splash started and expects MainActivity. show prints each activity's
 * class name and the visible texts that collectTexts gathers by walking the view tree.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calculator.app.hider.space.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The README's start command: starts the manifest's launcher entry, lets the splash route on and prints
 * the activity reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startFromLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first resolved entry is used, and the intent is made explicit so that show can load
        // the class by name.
        launcher.setClassName(entries.get(0).activityInfo.packageName, entries.get(0).activityInfo.name);
        Activity splash = show(launcher);
        // Three seconds of main-looper time lets the splash's delayed work run before its next
        // start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity returns null if the splash started nothing, and show then fails
        // on getComponent.
        Activity reached = show(shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class, reached.getClass());
    }

    static Activity show(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup runs posted layout and text updates before the texts are gathered.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Activity: " + type.getName() + "\n  texts:" + texts);
        return activity;
    }

    static void collectTexts(View view, StringBuilder out) {
        // Views that are not shown are skipped together with their whole subtree, because isShown
        // is also false for children of hidden parents.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so each printed line holds a real string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n    ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
