package com.calculator.app.hider.space;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calculator.app.hider.space.core.DeviceManagerReceiver;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.FreezeService;

import app.broadcast.ServiceLocator;
import app.common.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device's side in tests: the work profile this app owns, installed apps, and the system
 * binding CoreService.
 */
public final class TestHost {

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Makes this app the profile owner, as provisioning would. */
    public static ComponentName setProfileOwner() {
        ComponentName admin = new ComponentName(app(), DeviceManagerReceiver.class);
        shadowOf(app().getSystemService(DevicePolicyManager.class)).setProfileOwner(admin);
        return admin;
    }

    /**
     * Installs an app with a launcher activity; its filters also carry the hidden (empty) action and
     * category that PackageUtil asks for.
     */
    public static PackageInfo installApp(String packageName, String label, boolean system) {
        PackageManager pm = app().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        IntentFilter hidden = new IntentFilter("");
        hidden.addCategory("");
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        shadowOf(pm).addIntentFilterForActivity(main, hidden);
        return info;
    }

    /** Creates CoreService and lets the system hand its binder to whoever binds it. */
    public static CoreService startCoreService() {
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), CoreService.class), service.getBinder());
        return service;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clears what an earlier test's Application left in static fields. */
    public static void resetStatics() {
        PrefsHelper.prefs = null;
        ServiceLocator.set(null);
        FreezeService.running = false;
    }
}
