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
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.UserInfo;
import android.os.UserManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.activity.SetupFailActivity;
import com.calculator.app.hider.space.core.AppChooseActivity;
import com.calculator.app.hider.space.core.AppImportActivity;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.core.DeviceManagerReceiver;
import com.calculator.app.hider.space.core.FinalizeActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.core.SettingsActivity;
import com.calculator.app.hider.space.core.SetupWizardActivity;
import com.calculator.app.hider.space.core.VipSettingsActivity;

import org.junit.After;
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

/** Issue 4: creating the work space and connecting to its service. */
@RunWith(RobolectricTestRunner.class)
public class WorkSpaceTest {

    @After
    public void tearDown() {
        ServiceLocator.set(null);
    }

    @Test
    @Config(shadows = ProvisioningAllowedDpm.class)
    public void createWorkSpace_fromMainThroughProvisioningToConnect() {
        TestHost.startCoreService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.binding.setupButton.getVisibility());
        main.binding.setupButton.performClick();
        Intent wizardIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SetupWizardActivity.class.getName(), wizardIntent.getComponent().getClassName());

        ActivityController<SetupWizardActivity> wizardCtl = Robolectric.buildActivity(SetupWizardActivity.class, wizardIntent).setup();
        SetupWizardActivity wizard = wizardCtl.get();
        wizard.findViewById(R.id.btnOk).performClick();
        Intent provisioning = shadowOf(wizard).getNextStartedActivityForResult().intent;
        // action and both extra keys are hidden strings (""): the admin component overwrites the flag
        assertEquals("", provisioning.getAction());
        assertEquals(new ComponentName(main, DeviceManagerReceiver.class), provisioning.getParcelableExtra(""));

        // the system's provisioning app plays its part: profile owner set, provisioning-successful activity started
        TestHost.setProfileOwner();
        Activity finalize = Robolectric.buildActivity(FinalizeActivity.class,
                new Intent(DevicePolicyManager.ACTION_PROVISIONING_SUCCESSFUL)).setup().get();
        Intent start = shadowOf(finalize).getNextStartedActivity();
        assertEquals(CmdActivity.ACTION_START, start.getAction());
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, start).setup().get();
        TestHost.idle();
        assertNotNull(PrivacyApplication.getInstance().coreConnection);
        Intent resume = shadowOf(cmd).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), resume.getComponent().getClassName());
        wizardCtl.newIntent(resume);
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());

        shadowOf(main).receiveResult(wizardIntent, Activity.RESULT_OK, null);
        TestHost.idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, main.binding.setupButton.getVisibility());
        Intent connect = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CmdActivity.ACTION_CONNECT, connect.getAction());

        CmdActivity connector = Robolectric.buildActivity(CmdActivity.class, connect).setup().get();
        TestHost.idle();
        shadowOf(main).receiveResult(connect, shadowOf(connector).getResultCode(), shadowOf(connector).getResultIntent());
        TestHost.idle();
        assertNotNull(ServiceLocator.get(2));
        assertNotNull(main.binding.mainPager.getAdapter());
        assertEquals(View.VISIBLE, main.binding.llFreezeAll.getVisibility());
        assertEquals(View.VISIBLE, main.binding.tvAddApp.getVisibility());
    }

    @Test
    public void setupWizard_provisioningNotAllowedShowsSetupFailed_andCloseReturnsNotDone() {
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        wizard.findViewById(R.id.btnOk).performClick();
        Intent fail = shadowOf(wizard).getNextStartedActivity();
        assertEquals(SetupFailActivity.class.getName(), fail.getComponent().getClassName());
        SetupFailActivity failActivity = Robolectric.buildActivity(SetupFailActivity.class, fail).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetupFailedDialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        TestHost.idle();
        assertTrue(failActivity.isFinishing());

        wizard.close(null);
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
    }

    @Test
    public void connect_noProfileHidesMainContent_workModeOffFinishes() {
        // with the profile gone, CmdActivity hands back no binder: onStartFailed(1)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setupCompleted = true;
        main.startCmdActivity();
        TestHost.idle();
        assertEquals(View.GONE, main.binding.mainPager.getVisibility());
        assertEquals(View.GONE, main.binding.llFreezeAll.getVisibility());
        assertEquals(View.VISIBLE, main.binding.setupButton.getVisibility());
        assertEquals(main.getString(R.string.work_profile_not_found), toastText());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        TestHost.setProfileOwner();
        shadowOf(main.getSystemService(UserManager.class)).addUser(0, "work",
                UserInfo.FLAG_MANAGED_PROFILE | UserInfo.FLAG_QUIET_MODE);
        main.startCmdActivity();
        TestHost.idle();
        assertEquals(main.getString(R.string.work_mode_disabled), toastText());
        assertTrue(main.isFinishing());
    }

    @Test
    public void connect_cancelledCmdActivityIsNoProfile() {
        TestHost.setProfileOwner();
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
        a.showLoading("wait");
        TestHost.idle();
        ProgressDialog dialog = a.progressDialog;
        assertTrue(dialog.isShowing());
        a.dismissLoading();
        TestHost.idle();
        assertFalse(dialog.isShowing());
        assertNull(a.progressDialog);
    }

    @Test
    public void coreScreens_openAndResumeWithSensor() {
        for (Class<? extends Activity> type : new Class[]{SettingsActivity.class, SetupWizardActivity.class, VipSettingsActivity.class}) {
            // setup() runs onResume, which registers the accelerometer listener
            Activity screen = Robolectric.buildActivity(type).setup().get();
            assertNotNull(type.getSimpleName(), ((com.calculator.app.hider.space.core.BaseCoreActivity) screen).sensorManager);
        }
    }

    @Test
    public void appChoose_opensThroughItsContractAndShowsTwoPages() {
        TestHost.setProfileOwner();
        TestHost.startCoreService();
        Intent open = new AppChooseActivity.AppChooseContract().createIntent(TestHost.app(), null);
        AppChooseActivity a = Robolectric.buildActivity(AppChooseActivity.class, open).setup().get();
        connect(a);
        ViewPager2 pager = a.findViewById(R.id.main_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        a.close(null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    static void connect(Activity a) {
        Intent cmd = shadowOf(a).getNextStartedActivityForResult().intent;
        CmdActivity c = Robolectric.buildActivity(CmdActivity.class, cmd).setup().get();
        TestHost.idle();
        shadowOf(a).receiveResult(cmd, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        TestHost.idle();
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    /** Plays the system's answer "provisioning allowed" (Robolectric's shadow has no setting for it). */
    @Implements(DevicePolicyManager.class)
    public static class ProvisioningAllowedDpm extends ShadowDevicePolicyManager {
        @Implementation
        protected boolean isProvisioningAllowed(String action) {
            return true;
        }
    }
}
