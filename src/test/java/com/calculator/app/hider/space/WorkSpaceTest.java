/*
 * These Robolectric tests drive creating the work profile and connecting to its service across the
 * activities involved. MainActivity's setup button starts SetupWizardActivity for a result. The
 * wizard starts provisioning when the DevicePolicyManager shadow allows it, and SetupFailActivity
 * otherwise. The main test then switches TestHost to the profile side, runs FinalizeActivity and
 * CmdActivity, and switches back to the main user to check that MainActivity connects. Each
 * connection is a CmdActivity round trip that the helper connect relays by hand. The launch helper
 * goes through the splash screen, and toastText reads the latest toast's message view.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Looper;
import android.os.UserManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.activity.SetupFailActivity;
import com.calculator.app.hider.space.core.AppChooseActivity;
import com.calculator.app.hider.space.core.AppImportActivity;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.core.FinalizeActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.core.SettingsActivity;
import com.calculator.app.hider.space.core.SetupWizardActivity;
import com.calculator.app.hider.space.core.VipSettingsActivity;
import com.calculator.app.hider.space.splash.PrivacySplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;

import app.broadcast.ServiceLocator;
import app.dialog.ProgressDialog;
import app.dialog.SetupFailedDialog;

import java.time.Duration;
import java.util.List;

/** Creating the work space and connecting to its service. */
@RunWith(RobolectricTestRunner.class)
public class WorkSpaceTest {

    /**
     * Runs before every test. The tests assert on process-wide state such as ServiceLocator.get(2)
     * and PrivacyApplication.getInstance().coreConnection, so whatever TestHost.resetStatics
     * clears must not carry over from an earlier test.
     */
    @Before
    public void reset() {
        TestHost.resetStatics();
    }

    /**
     * Only this test allows provisioning through ProvisioningAllowedDpm. Without it the wizard
     * takes the failure path, as setupWizard_provisioningNotAllowedShowsSetupFailed shows.
     */
    @Test
    @Config(shadows = ProvisioningAllowedDpm.class)
    public void setUpFromLauncher_thenReopenConnectsAndLists() throws Exception {
        // The final list assertion expects exactly this one label, "Alpha".
        TestHost.installApp("com.user.alpha", "Alpha", false);
        ActivityController<MainActivity> mainCtl = launch();
        MainActivity main = mainCtl.get();
        // The setup button is visible because no work profile exists yet.
        assertEquals(View.VISIBLE, main.binding.setupButton.getVisibility());
        main.binding.setupButton.performClick();
        // The wizard intent is kept, because the wizard's result is later handed back to main with
        // this same intent.
        Intent wizardIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SetupWizardActivity.class.getName(), wizardIntent.getComponent().getClassName());

        ActivityController<SetupWizardActivity> wizardCtl = Robolectric.buildActivity(SetupWizardActivity.class, wizardIntent).setup();
        SetupWizardActivity wizard = wizardCtl.get();
        wizard.findViewById(R.id.btnOk).performClick();
        // Provisioning is started for a result, so it is read with getNextStartedActivityForResult
        // rather than getNextStartedActivity.
        Intent provisioning = shadowOf(wizard).getNextStartedActivityForResult().intent;
        // action and both extra keys are hidden strings (""): the admin component overwrites the flag
        assertEquals("", provisioning.getAction());
        assertEquals(TestHost.admin(), provisioning.getParcelableExtra(""));

        // the system's provisioning app plays its part: inside the new profile this app is profile owner,
        // CoreService is created there and the provisioning-successful activity starts
        TestHost.profileSide();
        TestHost.startCoreService();
        // FinalizeActivity answers ACTION_PROVISIONING_SUCCESSFUL by starting CmdActivity with
        // ACTION_START.
        Activity finalize = Robolectric.buildActivity(FinalizeActivity.class,
                new Intent(DevicePolicyManager.ACTION_PROVISIONING_SUCCESSFUL)).setup().get();
        Intent start = shadowOf(finalize).getNextStartedActivity();
        assertEquals(CmdActivity.ACTION_START, start.getAction());
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, start).setup().get();
        // Posted main-looper work must run before coreConnection is checked.
        TestHost.idle();
        assertNotNull(PrivacyApplication.getInstance().coreConnection);
        // After connecting, CmdActivity routes back to SetupWizardActivity, and that intent is
        // delivered to the still-open wizard below.
        Intent resume = shadowOf(cmd).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), resume.getComponent().getClassName());

        // back in the main user, the work profile now stands beside it
        TestHost.mainUserSide(true);
        // newIntent reaches the existing wizard, which finishes with RESULT_OK instead of a second
        // wizard being built.
        wizardCtl.newIntent(resume);
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        // Robolectric does not route results between activities, so the wizard's OK is handed to
        // main by hand.
        shadowOf(main).receiveResult(wizardIntent, Activity.RESULT_OK, null);
        TestHost.idle();
        assertNotNull(ShadowToast.getLatestToast());
        // Once setup succeeds the setup button hides, and connect(main) must then find a
        // CmdActivity started for a result.
        assertEquals(View.GONE, main.binding.setupButton.getVisibility());
        connect(main);
        assertNotNull(ServiceLocator.get(2));
        assertEquals(View.VISIBLE, main.binding.llFreezeAll.getVisibility());

        // leave (the system closes the task, the next start connects anew), then the launcher entry again
        mainCtl.pause().stop().destroy();
        ServiceLocator.set(null);
        MainActivity again = launch().get();
        // With the profile present and work mode on, MainActivity stays open and starts
        // CmdActivity, which connect relies on.
        assertFalse(again.isFinishing());
        connect(again);
        assertNotNull(ServiceLocator.get(2));
        AppListTest.settle();
        assertEquals(List.of("Alpha"), AppListTest.labels(AppListTest.page(again, 0)));

        TestHost.mainUserSide(false);
        MainActivity workModeOff = launch().get();
        TestHost.idle();
        // With work mode off, the work_mode_disabled toast shows and the activity finishes without
        // connecting.
        assertEquals(workModeOff.getString(R.string.work_mode_disabled), toastText());
        assertTrue(workModeOff.isFinishing());

        // Once the profile is removed, MainActivity is back to offering setup.
        TestHost.app().getSystemService(UserManager.class).removeUser(TestHost.WORK_PROFILE_ID);
        MainActivity noProfile = launch().get();
        assertEquals(View.VISIBLE, noProfile.binding.setupButton.getVisibility());
    }

    /** Starts the privacy launcher entry and the MainActivity its splash opens after 3 s. */
    private static ActivityController<MainActivity> launch() {
        // The test builds the launcher's MAIN intent explicitly, pointed at the splash class.
        Intent entry = new Intent(Intent.ACTION_MAIN).setClass(TestHost.app(), PrivacySplashActivity.class);
        Activity splash = Robolectric.buildActivity(PrivacySplashActivity.class, entry).setup().get();
        // The splash opens MainActivity only after a delay. Advancing the main looper 3 s lets
        // that start fire before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent route = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
        // Returns the controller rather than the activity, so callers can drive the lifecycle
        // (pause, stop, destroy).
        return Robolectric.buildActivity(MainActivity.class, route).setup();
    }

    @Test
    public void setupWizard_provisioningNotAllowedShowsSetupFailed_andCloseReturnsNotDone() {
        // No shadow is configured here, so provisioning is not allowed. The wizard then starts
        // SetupFailActivity plainly, not for a result.
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        wizard.findViewById(R.id.btnOk).performClick();
        Intent fail = shadowOf(wizard).getNextStartedActivity();
        assertEquals(SetupFailActivity.class.getName(), fail.getComponent().getClassName());
        SetupFailActivity failActivity = Robolectric.buildActivity(SetupFailActivity.class, fail).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetupFailedDialog);
        assertTrue(dialog.isShowing());
        // Dismissing the dialog finishes SetupFailActivity once the looper has idled.
        dialog.dismiss();
        TestHost.idle();
        assertTrue(failActivity.isFinishing());

        // close is called directly, with no view. Because setup never completed, the wizard
        // finishes with RESULT_CANCELED.
        wizard.close(null);
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
    }

    @Test
    public void connect_noProfileHidesMainContent() {
        // no work profile beside this user: onStartFailed(1), CmdActivity not started
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setupCompleted is set by hand so startCmdActivity runs as it would after setup. With no
        // profile it shows the work_profile_not_found toast and starts nothing for a result.
        main.setupCompleted = true;
        main.startCmdActivity();
        TestHost.idle();
        assertEquals(View.GONE, main.binding.mainPager.getVisibility());
        assertEquals(View.GONE, main.binding.llFreezeAll.getVisibility());
        assertEquals(View.VISIBLE, main.binding.setupButton.getVisibility());
        assertEquals(main.getString(R.string.work_profile_not_found), toastText());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void connect_cancelledCmdActivityIsNoProfile() {
        // A profile exists here, yet CmdActivity answering RESULT_CANCELED is handled like a
        // missing profile: nothing is registered and the activity finishes.
        TestHost.mainUserSide(true);
        AppImportActivity a = Robolectric.buildActivity(AppImportActivity.class).setup().get();
        Intent cmd = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(cmd, Activity.RESULT_CANCELED, null);
        TestHost.idle();
        assertNull(ServiceLocator.get(2));
        assertEquals(a.getString(R.string.work_profile_not_found), toastText());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadingDialog_showsAndHides() {
        AppImportActivity a = Robolectric.buildActivity(AppImportActivity.class).setup().get();
        // The test idles after each call and checks the dialog only once main-looper tasks have
        // run.
        a.showLoading("wait");
        TestHost.idle();
        ProgressDialog dialog = a.progressDialog;
        assertTrue(dialog.isShowing());
        a.dismissLoading();
        TestHost.idle();
        assertFalse(dialog.isShowing());
        // dismissLoading also clears the progressDialog field, not just the dialog's visibility.
        assertNull(a.progressDialog);
    }

    @Test
    public void coreScreens_openAndResumeWithSensor() {
        // The assertion message is the class's simple name, so a failure names the screen that
        // lacks its listener.
        for (Class<? extends Activity> type : new Class[]{SettingsActivity.class, SetupWizardActivity.class, VipSettingsActivity.class}) {
            // setup() runs onResume, which registers the accelerometer listener
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // The cast requires every listed screen to extend BaseCoreActivity; any other class
            // throws ClassCastException here.
            assertNotNull(type.getSimpleName(), ((com.calculator.app.hider.space.core.BaseCoreActivity) screen).sensorManager);
        }
    }

    @Test
    public void appChoose_opensThroughItsContractAndShowsTwoPages() {
        TestHost.workSpace();
        // The contract builds the intent from a null input.
        Intent open = new AppChooseActivity.AppChooseContract().createIntent(TestHost.app(), null);
        AppChooseActivity a = Robolectric.buildActivity(AppChooseActivity.class, open).setup().get();
        connect(a);
        ViewPager2 pager = a.findViewById(R.id.main_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        a.close(null);
        // Closing the chooser gives RESULT_OK, unlike the wizard's close, which gives
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Precondition: a must have started CmdActivity for a result that nobody has read yet.
     * getNextStartedActivityForResult consumes that start, and if there is none it returns null
     * and this throws. The first idle lets CmdActivity finish its work; the second lets a handle
     * the relayed result code and data.
     */
    static void connect(Activity a) {
        Intent cmd = shadowOf(a).getNextStartedActivityForResult().intent;
        CmdActivity c = Robolectric.buildActivity(CmdActivity.class, cmd).setup().get();
        TestHost.idle();
        shadowOf(a).receiveResult(cmd, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        TestHost.idle();
    }

    /**
     * Reads only the most recent toast, through its custom view's text_message. It throws if no
     * toast was shown or if that view lacks this id.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    /** Plays the system's answer "provisioning allowed" (Robolectric's shadow has no setting for it). */
    @Implements(DevicePolicyManager.class)
    public static class ProvisioningAllowedDpm extends ShadowDevicePolicyManager {
        @Implementation
        protected boolean isProvisioningAllowed(String action) {
            // Returns true for every provisioning action, whatever is passed.
            return true;
        }
    }
}
