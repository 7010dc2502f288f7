/*
 * Static helpers that act as the device in Robolectric, so that one process can play both the work
 * profile and the main user. They set DevicePolicyManager's profile-owner and active-admin state,
 * add a managed profile with quiet mode in UserManager, install fake packages, and register
 * CoreService's binder as the answer to binds. workSpace shows the required order: make this app
 * profile owner, create CoreService, then switch to the main user's view while keeping the admin
 * active. resetStatics clears static fields that would otherwise carry over from one test's
 * Application to the next.
 */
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
import android.content.pm.UserInfo;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;

import com.calculator.app.hider.space.core.DeviceManagerReceiver;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.FreezeService;

import app.broadcast.ServiceLocator;
import app.common.IntentHelper;
import app.common.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device's side in tests: the two users this one process stands for (the work profile this app
 * owns, the main user beside it), installed apps, and the system binding CoreService.
 */
public final class TestHost {

    /**
     * The user id given to the managed profile that mainUserSide adds. Quiet mode is toggled on
     * this handle.
     */
    public static final int WORK_PROFILE_ID = 10;

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ComponentName admin() {
        // Every DevicePolicyManager call in these helpers uses this same admin component, so
        // ownership and active-admin state refer to one receiver.
        return new ComponentName(app(), DeviceManagerReceiver.class);
    }

    /** The work profile's side (CoreService, the provisioning step): this app is profile owner and active admin. */
    public static ComponentName profileSide() {
        // Only the shadow records the profile owner. That makes this app look like the profile's
        // owner until mainUserSide clears it.
        shadowOf(app().getSystemService(DevicePolicyManager.class)).setProfileOwner(admin());
        return admin();
    }

    /**
     * The main user's side (MainActivity, the setup wizard, the other screens): no profile owner here, the
     * managed profile beside this user with work mode on or off. The profile's admin stays active for the
     * profile's CoreService, which shares this process.
     */
    public static void mainUserSide(boolean workModeOn) {
        DevicePolicyManager dpm = app().getSystemService(DevicePolicyManager.class);
        // Ownership is cleared first and the admin is then re-marked active. Clearing alone would
        // leave CoreService, which runs in this process, without an active admin.
        dpm.clearProfileOwner(admin());
        shadowOf(dpm).setActiveAdmin(admin());
        UserManager um = app().getSystemService(UserManager.class);
        // The profile is added only when none is found, so repeated calls do not add a second
        // profile with the same id.
        if (IntentHelper.getWorkProfile(app()) == null) {
            shadowOf(um).addProfile(UserHandle.myUserId(), WORK_PROFILE_ID, "Work", UserInfo.FLAG_MANAGED_PROFILE);
        }
        // Quiet mode is the inverse of work mode: workModeOn true requests quiet mode false.
        um.requestQuietModeEnabled(!workModeOn, UserHandle.of(WORK_PROFILE_ID));
    }

    /** A made work space: CoreService created on the profile's side, then the main user's side, work mode on. */
    public static CoreService workSpace() {
        // This order is required. CoreService must be created while this app is profile owner, and
        // mainUserSide then removes ownership.
        profileSide();
        CoreService service = startCoreService();
        mainUserSide(true);
        return service;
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
        // FLAG_SYSTEM is added only when system is true. FLAG_INSTALLED is always set.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        shadowOf(pm).installPackage(info);
        // Every installed app gets a single activity named after the package plus ".Main". Both
        // filters below are attached to it.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        IntentFilter hidden = new IntentFilter("");
        hidden.addCategory("");
        // With both filters on one activity, either kind of query resolves the same component.
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        shadowOf(pm).addIntentFilterForActivity(main, hidden);
        return info;
    }

    /** Creates CoreService and lets the system hand its binder to whoever binds it. */
    public static CoreService startCoreService() {
        // Only create() runs here. The service is not started or bound until a caller binds.
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        // After this registration, binding to the CoreService component receives this instance's
        // binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), CoreService.class), service.getBinder());
        return service;
    }

    public static void idle() {
        // idle runs only tasks due at the current virtual time. Delayed work needs the looper's
        // idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clears what an earlier test's Application left in static fields. */
    public static void resetStatics() {
        // Each field is cleared so that a later test builds fresh objects instead of reusing the
        // earlier test's.
        PrefsHelper.prefs = null;
        ServiceLocator.set(null);
        FreezeService.running = false;
    }
}
