/*
 * Robolectric tests of hiding and unhiding apps through DevicePolicyManager, the triggers that
 * start hiding on their own, the core Settings screen and the main menu. Each test starts from
 * TestHost.resetStatics; connectedMain brings MainActivity up with a work space and a registered
 * binder, and tests that hide through the binder or the screen then poll with waitFor, because the
 * work runs on other threads. hidden asks the device policy shadow for one package's state,
 * hiddenSet finds the stored set among the preferences, and clearFlags wipes the file so a test
 * starts with every flag off.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calculator.app.hider.space.activity.SetPassActivity;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.core.SettingsActivity;
import com.calculator.app.hider.space.services.CoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.broadcast.ServiceLocator;
import app.common.AppPreferences;
import app.common.PrefsHelper;
import app.dialog.AboutDialog;
import app.dialog.CommonAlertDialog;
import app.dialog.SetPasswordDialog;
import app.dialog.UninstallDialog;
import app.flags.SettingsStore;

/**
 * Hiding and unhiding apps, automatic hiding, the core Settings screen and the main menu.
 * The flags all sit under the hidden key "" of one preferences file, which is also where the hidden
 * set lives; where that stops a step the test says so.
 */
@RunWith(RobolectricTestRunner.class)
public class HidingTest {

    /**
     * Package names installed by the tests, once as an ordinary app and once flagged as a system
     * app.
     */
    private static final String USER = "com.example.user";
    private static final String SYSTEM = "com.example.system";

    /**
     * Set by the helpers that start the core service; its binder is what the app code drives.
     */
    private CoreService core;
    private DevicePolicyManager dpm;
    /**
     * The admin component under which hidden state is read.
     */
    private ComponentName admin;

    @Before
    public void reset() {
        // Clears static state so the service locator and stores do not carry over from an earlier
        // test.
        TestHost.resetStatics();
        dpm = TestHost.app().getSystemService(DevicePolicyManager.class);
        admin = TestHost.admin();
    }

    /** MainActivity as the user opens it, then the work space made and the activity connected to it. */
    private MainActivity connectedMain() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        core = TestHost.workSpace();
        // Starts the setup step, which launches CmdActivity for a result.
        a.initSetupState();
        Intent cmd = shadowOf(a).getNextStartedActivityForResult().intent;
        // Runs CmdActivity on the very intent MainActivity started, then hands its result code and
        // intent back as the system would.
        CmdActivity c = Robolectric.buildActivity(CmdActivity.class, cmd).setup().get();
        TestHost.idle();
        shadowOf(a).receiveResult(cmd, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        TestHost.idle();
        // Setup is complete only when a binder is registered at index 2 of the service locator.
        assertNotNull(ServiceLocator.get(2));
        return a;
    }

    /** Empties the flags file, as on a first run: setup's own mark sits under the shared hidden key. */
    private static void clearFlags() {
        // commit rather than apply, so the next read already sees the empty file.
        AppPreferences.getInstance().prefs.edit().clear().commit();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds; the final assert fails the test if the
        // condition never became true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean hidden(String pkg) {
        return dpm.isApplicationHidden(admin, pkg);
    }

    private static Set<?> hiddenSet() {
        // Returns the first Set found among all stored values, or null when there is none; null is
        // read as no hidden set.
        for (Object v : PrefsHelper.getAll().values()) {
            if (v instanceof Set) {
                return (Set<?>) v;
            }
        }
        return null;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles after the click so the dialog's handler finishes before the test goes on.
        TestHost.idle();
    }

    private static long alertsShown() {
        // Counts every CommonAlertDialog shown so far, so a count that stays the same proves no
        // new confirmation appeared.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonAlertDialog).count();
    }

    // ---- 1. hide all ----

    @Test
    public void hideAllConfirmedHidesEveryListedApp() throws Exception {
        TestHost.installApp(USER, "User", false);
        TestHost.installApp(SYSTEM, "System", true);
        MainActivity a = connectedMain();
        clearFlags();
        // Hide all first asks for confirmation.
        a.binding.llFreezeAll.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonAlertDialog && confirm.isShowing());
        // no idling here: the closing step posted by the worker thread must run only in assertThrows
        confirm.findViewById(R.id.btnOk).performClick();
        // The loading dialog appears at once, before any app has been hidden.
        assertTrue(a.progressDialog.isShowing());
        waitFor(() -> hidden(USER) && hidden(SYSTEM));
        // The ordinary and the system app are both hidden and both recorded in the stored set.
        assertEquals(Set.of(USER, SYSTEM), hiddenSet());
        assertTrue(SettingsStore.isHideAll());
        // the closing step: the loading dialog goes, then finish() reads its auto-hide flag under the
        // hidden key "" that now holds the hidden set -> ClassCastException, MainActivity stays
        Thread.sleep(200);
        assertThrows(ClassCastException.class, TestHost::idle);
        // The loading dialog is released before the closing step throws, and MainActivity stays
        // open.
        assertNull(a.progressDialog);
        assertFalse(a.isFinishing());
    }

    @Test
    public void hideAllDontAskAgainStoresFlagAndSkipsConfirmation() throws Exception {
        MainActivity a = connectedMain();
        clearFlags();
        a.binding.llFreezeAll.performClick();
        // Choosing not to be asked again stores a Boolean true.
        click(ShadowDialog.getLatestDialog(), R.id.btnIgnore);
        assertTrue(AppPreferences.getInstance().prefs.getAll().containsValue(true));
        long asked = alertsShown();
        a.binding.llFreezeAll.performClick();
        TestHost.idle();
        // The second press goes straight to hiding: no further confirmation was shown.
        assertEquals(asked, alertsShown());
    }

    @Test
    public void hideAllWithNothingToHideShowsMessageAndStays() throws Exception {
        MainActivity a = connectedMain();
        clearFlags();
        // Toast count before the press, so a new toast can be detected.
        int toasts = ShadowToast.shownToastCount();
        a.binding.llFreezeAll.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnOk);
        waitFor(() -> {
            // Idles inside the poll because the toast is posted from the worker to the main
            // looper.
            TestHost.idle();
            return ShadowToast.shownToastCount() > toasts;
        });
        assertNull(a.progressDialog);
        assertFalse(a.isFinishing());
    }

    // ---- 2. unhide all ----

    @Test
    public void unhideAllUnhidesHiddenSetAndUpdatesButtons() throws Exception {
        TestHost.installApp(USER, "User", false);
        TestHost.installApp(SYSTEM, "System", true);
        MainActivity a = connectedMain();
        clearFlags();
        // Hides everything through the binder with no callback, bypassing the button.
        ServiceLocator.get(2).freezeAllUserApps(null);
        waitFor(() -> hidden(USER) && hidden(SYSTEM) && hiddenSet() != null);
        TestHost.idle();
        // the button's confirmation reads its "don't ask" flag under the hidden key "" holding the set
        assertThrows(ClassCastException.class, () -> a.binding.llUnfreezeAll.performClick());
        // Sets the buttons by hand because the hide-all state was reached without the screen's own
        // update.
        a.binding.llFreezeAll.setVisibility(View.GONE); // as the hide-all state shows them
        a.binding.llUnfreezeAll.setVisibility(View.VISIBLE);

        a.unfreezeAllApps(); // what the confirmation's OK runs
        // Unhiding is done only when both apps are visible again and the stored set is removed.
        waitFor(() -> !hidden(USER) && !hidden(SYSTEM) && hiddenSet() == null);
        // Gives the UI update time to be posted before idling.
        Thread.sleep(100);
        TestHost.idle();
        assertFalse(SettingsStore.isHideAll());
        // The buttons swap back: hide all visible, unhide all gone.
        assertEquals(View.VISIBLE, a.binding.llFreezeAll.getVisibility());
        assertEquals(View.GONE, a.binding.llUnfreezeAll.getVisibility());
    }

    // ---- 3. one app ----

    /** The platform's rule that Robolectric leaves out: only system apps can be enabled this way. */
    @Implements(DevicePolicyManager.class)
    public static class SystemAppsOnlyDpm extends ShadowDevicePolicyManager {
        /**
         * Reads the package's flags and throws for any package without FLAG_SYSTEM; system apps go
         * to the default shadow.
         */
        @Implementation
        protected void enableSystemApp(ComponentName admin, String pkg) {
            ApplicationInfo info = shadowOf(TestHost.app().getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo;
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                throw new IllegalArgumentException("Only system apps can be enabled this way.");
            }
            super.enableSystemApp(admin, pkg);
        }
    }

    @Test
    @Config(shadows = SystemAppsOnlyDpm.class)
    public void freezeAndUnfreezeOneUserAndOneSystemApp() throws Exception {
        TestHost.installApp(USER, "User", false);
        TestHost.installApp(SYSTEM, "System", true);
        // Without this step both calls throw, as freezeAndUnfreezeRefuseWithoutProfileOwner shows.
        TestHost.profileSide();
        core = TestHost.startCoreService();
        core.getBinder().freezeApp(USER);
        core.getBinder().freezeApp(SYSTEM);
        assertTrue(hidden(USER) && hidden(SYSTEM));
        // Passes only if unhiding the ordinary app does not let the shadow's exception for
        // non-system packages escape.
        core.getBinder().unfreezeApp(USER);
        core.getBinder().unfreezeApp(SYSTEM);
        assertFalse(hidden(USER) || hidden(SYSTEM));
    }

    @Test
    public void freezeAndUnfreezeRefuseWithoutProfileOwner() {
        TestHost.installApp(USER, "User", false);
        core = TestHost.startCoreService();
        // Without the profile-side setup both freezing and unfreezing throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> core.getBinder().freezeApp(USER));
        assertThrows(IllegalArgumentException.class, () -> core.getBinder().unfreezeApp(USER));
    }

    // ---- 4. automatic hiding ----
    // Every auto-hide flag is read under the hidden key "", the hidden set's key too: with the flag on
    // (Boolean true) freezeAllUserApps turns hide-all on, then its read of the set throws
    // ClassCastException (swallowed in getApps' worker), so setApplicationHidden is not reached.

    @Test
    public void leavingMainActivityRunsHideAllWhenFlagOn() throws Exception {
        TestHost.installApp(USER, "User", false);
        MainActivity a = connectedMain(); // setup left Boolean true under ""
        a.finish();
        // Finishing MainActivity turns hide-all on through a worker thread.
        waitFor(SettingsStore::isHideAll);
        // After further time the app is still not hidden, as the section comment explains.
        Thread.sleep(200);
        assertFalse(hidden(USER));
    }

    @Test
    public void leavingMainActivityWithFlagOffHidesNothing() throws Exception {
        TestHost.installApp(USER, "User", false);
        MainActivity a = connectedMain();
        clearFlags();
        // With every flag cleared, finishing neither starts hiding nor is held back.
        a.finish();
        Thread.sleep(300);
        assertFalse(SettingsStore.isHideAll());
        assertTrue(a.isFinishing());
    }

    /**
     * Created by settingsWithSensor and used by tilt as the event's source.
     */
    private Sensor accelerometer;

    /** Core SettingsActivity resumed (it registers its sensor listener), work space connected. */
    private SettingsActivity settingsWithSensor() {
        core = TestHost.workSpace();
        ServiceLocator.set(core.getBinder());
        // The sensor is added before the activity is built so that its listener registration finds
        // it.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(TestHost.app().getSystemService(SensorManager.class)).addSensor(accelerometer);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void tilt(float z) {
        // Sends one reading with only z set: about −9.6 means the screen faces down, +9.6 that it
        // faces up.
        shadowOf(TestHost.app().getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0f, 0f, z}).build());
        TestHost.idle();
    }

    @Test
    public void faceDownInSettingsHidesAndGoesHomeWhenFlagOn() throws Exception {
        SettingsActivity s = settingsWithSensor();
        ((CheckBox) s.findViewById(R.id.cbFirst)).setChecked(true); // a flag on, under ""
        tilt(-9.6f);
        // Face down with the flag on turns hide-all on and starts another activity.
        waitFor(SettingsStore::isHideAll);
        Intent home = shadowOf(s).getNextStartedActivity();
        assertNotNull(home); // action and category are hidden ("")
    }

    @Test
    public void faceDownWithFlagOffOrFaceUpDoesNothing() throws Exception {
        SettingsActivity s = settingsWithSensor();
        // Face down while every flag is still off must do nothing.
        tilt(-9.6f);
        ((CheckBox) s.findViewById(R.id.cbFirst)).setChecked(true);
        // With the flag on, face up must do nothing either.
        tilt(9.6f);
        Thread.sleep(200);
        assertFalse(SettingsStore.isHideAll());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void actionWatcherBroadcastTakesFirstBranchOnly() throws Exception {
        TestHost.profileSide();
        core = TestHost.startCoreService();
        ServiceLocator.set(core.getBinder());
        // Static call with a null first argument writes the flag as the checkbox would.
        SettingsActivity.onFirstToggled(null, true); // a flag on, as its Settings checkbox writes it
        // all three actions are "": the receiver's first test (onSecondAction) always wins
        TestHost.app().sendBroadcast(new Intent(""));
        TestHost.idle();
        // Waits so a hide started by the broadcast would have shown; hide-all must still be off.
        Thread.sleep(200);
        assertFalse(SettingsStore.isHideAll());

        core.actionWatcher.listener.onFirstAction(); // the branch no broadcast reaches
        // Calling the listener directly does start hiding and starts an activity.
        waitFor(SettingsStore::isHideAll);
        assertNotNull(shadowOf(TestHost.app()).getNextStartedActivity());
    }

    @Test
    public void productCatalogCommandRunsHideAllWhenFlagOn() throws Exception {
        TestHost.profileSide();
        core = TestHost.startCoreService();
        ServiceLocator.set(core.getBinder());
        Intent command = new Intent("").putExtra("", ""); // action, extra and command are hidden
        // The same broadcast is sent twice: first with every flag off, when it must not start
        // hiding.
        TestHost.app().sendBroadcast(command);
        TestHost.idle();
        Thread.sleep(200);
        assertFalse(SettingsStore.isHideAll());

        // With the flag on, the identical broadcast turns hide-all on.
        SettingsActivity.onFirstToggled(null, true);
        TestHost.app().sendBroadcast(command);
        TestHost.idle();
        waitFor(SettingsStore::isHideAll);
    }

    // ---- 5. settings screen ----

    @Test
    public void settingsCheckboxesAreWrittenAndReadBack() {
        int[] boxes = {R.id.cbFirst, R.id.cbSecond, R.id.cbThird, R.id.cbFourth, R.id.cbFifth};
        for (int box : boxes) {
            // For each box: flip it, destroy the screen, build a fresh one and read every box
            // back.
            ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
            CheckBox cb = first.get().findViewById(box);
            boolean wanted = !cb.isChecked();
            cb.setChecked(wanted);
            first.pause().stop().destroy();
            SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // all five share the hidden key "": each box's value is read back by all of them
            for (int other : boxes) {
                assertEquals(wanted, ((CheckBox) again.findViewById(other)).isChecked());
            }
        }
    }

    @Test
    public void settingsPasswordRowOpensSetOrChange() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.tvModifyPass).performClick();
        Intent set = shadowOf(s).getNextStartedActivity();
        assertEquals(SetPassActivity.class.getName(), set.getComponent().getClassName());
        // With no password stored the row opens SetPassActivity to set one, without the change
        // extra.
        assertFalse(set.hasExtra(SetPassActivity.EXTRA_CHANGE));

        SettingsStore.setPassword("1234");
        s.findViewById(R.id.tvModifyPass).performClick();
        // Once a password is stored the same row asks for a change instead.
        assertTrue(shadowOf(s).getNextStartedActivity().getBooleanExtra(SetPassActivity.EXTRA_CHANGE, false));
    }

    @Test
    public void settingsUninstallGuideAndAbout() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.tvUninstall).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof UninstallDialog && guide.isShowing());
        // The go button closes the uninstall guide and starts an activity.
        click(guide, R.id.btnGo);
        assertFalse(guide.isShowing());
        assertNotNull(shadowOf(TestHost.app()).getNextStartedActivity()); // its action is hidden ("")

        s.findViewById(R.id.tvAbout).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AboutDialog && about.isShowing());
        // the version follows a hidden ("") prefix: the text opens with it
        assertTrue(((TextView) about.findViewById(R.id.tvContent)).getText().toString().startsWith("1.0"));
        click(about, R.id.btnOk);
        assertFalse(about.isShowing());
    }

    // ---- 6. main menu ----

    /** The list of the popup menu openAppMenu shows, found among the windows on screen. */
    static ListView openMenu(MainActivity a) throws Exception {
        // Opens the popup under the settings button, then looks for its list among every window on
        // screen.
        a.openAppMenu(a.findViewById(R.id.settingsButton));
        TestHost.idle();
        // WindowManagerGlobal keeps the root view of each window in mViews, newest last, so the
        // scan runs backwards to reach the latest popup first.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            ListView list = findList(views.get(i));
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no popup menu shown");
    }

    private static ListView findList(View v) {
        // A match is a ListView whose adapter is not empty and whose first item is a MenuItem;
        // children are searched depth first.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null
                && ((ListView) v).getAdapter().getCount() > 0
                && ((ListView) v).getAdapter().getItem(0) instanceof MenuItem) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the item; false when the menu does not list it. */
    static boolean pick(ListView list, int itemId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicks by adapter position and idles so the item's handler runs before returning
                // true.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                TestHost.idle();
                return true;
            }
        }
        return false;
    }

    @Test
    public void menuWithoutPasswordOpensSettingsAndPasswordDialog() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The change password item is absent while no password is stored, so pick returns false.
        assertFalse(pick(openMenu(a), R.id.modify_pass)); // hidden while no password is stored
        assertTrue(pick(openMenu(a), R.id.android_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The icon item opens SetPasswordDialog.
        assertTrue(pick(openMenu(a), R.id.fake_icon));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SetPasswordDialog);
        // R.id.exit is listed but not clicked: it finishes and calls System.exit(0)
        assertTrue(((MenuItem) openMenu(a).getAdapter().getItem(openMenu(a).getAdapter().getCount() - 1)).getItemId() == R.id.exit);
    }
}
