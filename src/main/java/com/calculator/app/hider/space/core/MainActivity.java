/*
 * Runs the home screen of an app-hiding space: it picks between a setup guide and the hidden-app
 * list, and lets the user freeze or unfreeze every app through the service returned by
 * ServiceLocator.get(2). Setup moves forward through three activity-result launchers; their
 * handlers set preference flags and the setupCompleted field, which gates updateActionButtons and
 * hideMainContent. Freeze and unfreeze requests report back through TaskListenerStub callbacks,
 * and each callback posts its view changes through MainThreadPoster. The overridden onServiceReady
 * and onStartFailed hooks either build the pager or react to a missing or disabled work profile.
 */
package com.calculator.app.hider.space.core;

import app.broadcast.ServiceLocator;
import space.AppListFragment;
import app.billing.BillingManager;
import app.codec.StringDecoder;
import app.common.AppPreferences;
import app.common.ComponentStateManager;
import app.common.IntentHelper;
import app.common.MainThreadPoster;
import app.common.ToastHelper;
import app.dialog.ChooseIconDialog;
import app.dialog.CommonAlertDialog;
import app.dialog.SetPasswordDialog;
import app.flags.SettingsStore;
import app.ui.binding.MainActivityBinding;

import ads.AdDisplayHelper;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.BaseActivity;
import com.calculator.app.hider.space.activity.SetPassActivity;
import com.calculator.app.hider.space.services.TaskListener.TaskListenerStub;

public class MainActivity extends BaseActivity {

    /**
     * Assigned first in onCreate; every view access in this class goes through it, so nothing may
     * touch it before inflation.
     */
    public MainActivityBinding binding;
    /**
     * The launchers are field initializers because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Void> setPassLauncher = registerForActivityResult(
            new SetPassActivity.SetPassContract(), this::onSetPassResult);
    public final ActivityResultLauncher<Void> appImportLauncher = registerForActivityResult(
            new AppImportActivity.ImportContract(), this::onImportResult);
    public final ActivityResultLauncher<Void> setupWizardLauncher = registerForActivityResult(
            new SetupWizardActivity.SetupIntentContract(), this::onSetupWizardResult);
    /**
     * Turns true after a successful setup, import or setup-wizard result. While it is false,
     * updateActionButtons returns at once and hideMainContent leaves the setup button hidden.
     */
    public boolean setupCompleted;
    public AppPreferences preferences;

    /**
     * Maps bottom-nav ids to pager pages: main goes to page 0 and work to page 1. Any other id is
     * still reported as handled but leaves the pager where it is.
     */
    private boolean onBottomNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.bottom_navigation_main) {
            this.binding.mainPager.setCurrentItem(0);
            return true;
        } else if (itemId != R.id.bottom_navigation_work) {
            return true;
        } else {
            this.binding.mainPager.setCurrentItem(1);
            return true;
        }
    }

    /**
     * NEW_TASK lets a non-activity context, such as the application context used in onDestroy,
     * start this screen.
     */
    public static Intent createIntent(Context context) {
        Intent newIntent = new Intent(context, MainActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return newIntent;
    }

    private void onSetupWizardClicked(View view) {
        setupWizardLauncher.launch(null);
        SettingsStore.isTimeStale();
    }

    /**
     * Only two codes have an effect. START_FAILED_NO_PROFILE resets a preference flag, warns and
     * hides the content. START_FAILED_WORK_MODE_OFF warns and closes the screen. Every other code
     * is ignored.
     */
    private void onProfileStatusResult(int statusCode) {
        if (statusCode != START_FAILED_NO_PROFILE) {
            if (statusCode == START_FAILED_WORK_MODE_OFF) {
                ToastHelper.showWarningText(this, getString(R.string.work_mode_disabled));
                finish();
                return;
            }
            return;
        }
        this.preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ToastHelper.showWarningText(this, getString(R.string.work_profile_not_found));
        hideMainContent();
    }

    private void onImportAppsClicked(View view) {
        appImportLauncher.launch(null);
    }

    private void onHideAllClicked(View view) {
        showLockConfirmDialog(true);
    }

    /**
     * Settings and change-password fall through to the shared startActivity below. Exit and
     * fake-icon handle themselves and return early. The fake-icon item opens the icon chooser only
     * once a password exists; otherwise it asks for a password first.
     */
    private boolean onMainMenuItemClicked(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.android_settings:
                intent = new Intent(this, SettingsActivity.class);
                break;
            case R.id.exit:
                finish();
                // finish() runs first, so the overridden finish can freeze apps before the process
                // is killed.
                System.exit(0);
                return true;
            case R.id.fake_icon:
                (SettingsStore.hasPassword() ? new ChooseIconDialog(this) : new SetPasswordDialog(this)).show();
                return true;
            case R.id.modify_pass:
                intent = SetPassActivity.createChangeIntent(this);
                break;
            default:
                return true;
        }
        startActivity(intent);
        return true;
    }

    private void onAddAppClicked(View view) {
        // A null service means the remote side is not available; a warning replaces the
        // navigation.
        if (ServiceLocator.get(2) == null) {
            ToastHelper.showWarningText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        startActivity(new Intent(this, AppImportActivity.class));
    }

    private void onUnhideAllClicked(View view) {
        showLockConfirmDialog(false);
    }

    /**
     * Asks the service to freeze all user apps. beforeTask shows a loading view, and afterTask
     * picks an outcome from the returned count. Any exception, including one from a null service,
     * is printed and swallowed, so the caller gets no failure signal.
     */
    public final void freezeAllApps() {
        try {
            ServiceLocator.get(2).freezeAllUserApps(new TaskListenerStub() {
                @Override
                public void beforeTask() throws RemoteException {
                    showLoading(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void afterTask(int count) throws RemoteException {
                    // A count of zero or less takes the warning branch. For example, 3 takes the
                    // branch that closes the screen.
                    MainThreadPoster.post(count <= 0 ? new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.showWarningText(MainActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            MainActivity.this.dismissLoading();
                        }
                    } : new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits 500 ms before dismissing the loading view and finishing;
                                // an interrupt is rethrown unchecked.
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            MainActivity.this.dismissLoading();
                            // This goes through the overridden finish, which may issue another
                            // freeze if its preference flag is set.
                            MainActivity.this.finish();
                        }
                    });
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hides the guide and marks setup done, both in preferences and in setupCompleted. If
     * IntentHelper reports setup as complete, it refreshes component states and moves on to the
     * command activity. Otherwise it shows the setup button.
     */
    public final void initSetupState() {
        this.binding.layoutGuide.setVisibility(View.GONE);
        this.preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        this.setupCompleted = true;

        if (IntentHelper.isSetupComplete(this)) {
            this.binding.setupButton.setVisibility(View.GONE);
            ComponentStateManager.getInstance().updateComponentStates();
            startCmdActivity();
            return;
        }

        this.binding.setupButton.setVisibility(View.VISIBLE);
        SettingsStore.isTimeStale();
    }

    /**
     * Hides the pager and both bulk buttons. The setup button reappears only after setup was
     * marked completed.
     */
    public final void hideMainContent() {
        this.binding.mainPager.setVisibility(View.GONE);
        this.binding.llFreezeAll.setVisibility(View.GONE);
        this.binding.llUnfreezeAll.setVisibility(View.GONE);
        if (this.setupCompleted) {
            this.binding.setupButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets setupCompleted before calling updateActionButtons, because that method does nothing
     * while the flag is false.
     */
    public final void onImportResult(Boolean result) {
        if (result) {
            this.binding.mainPager.setVisibility(View.VISIBLE);
            this.preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            this.setupCompleted = true;
            this.binding.layoutGuide.setVisibility(View.GONE);
            updateActionButtons();
        }
    }

    /**
     * The icon chooser opens only when the password activity succeeded and a password is actually
     * stored.
     */
    public final void onSetPassResult(Boolean result) {
        if (result && SettingsStore.hasPassword()) {
            new ChooseIconDialog(this).show();
        }
    }

    /**
     * Mirrors freezeAllApps, but a successful run keeps the screen open. It broadcasts locally so
     * listeners can refresh, then recomputes the buttons.
     */
    public final void unfreezeAllApps() {
        try {
            ServiceLocator.get(2).unfreezeAllUserApps(new TaskListenerStub() {
                @Override
                public void beforeTask() throws RemoteException {
                    showLoading(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void afterTask(int count) throws RemoteException {
                    MainThreadPoster.post(count <= 0 ? new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.showWarningText(MainActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            MainActivity.this.dismissLoading();
                        }
                    } : new Runnable() {
                        @Override
                        public void run() {
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            MainActivity.this.updateActionButtons();
                        }
                    });
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Chooses between two layouts. The "all hidden" layout shows only the unfreeze button. The
     * default layout shows add, VIP and freeze and hides unfreeze. Errors from the service are
     * printed and swallowed.
     */
    public void updateActionButtons() {
        if (!this.setupCompleted) {
            return;
        }
        try {
            // The "all hidden" layout needs three things: a bound service, isHideAll() true, and
            // the preference flag false. For example, service bound, hide-all true and flag false
            // gives only the unfreeze button. A null service falls to the default layout.
            if (ServiceLocator.get(2) != null && ServiceLocator.get(2).isHideAll()) {
                if (!AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.binding.tvAddApp.setVisibility(View.GONE);
                    this.binding.tvVip.setVisibility(View.GONE);
                    this.binding.llFreezeAll.setVisibility(View.GONE);
                    this.binding.llUnfreezeAll.setVisibility(View.VISIBLE);
                    if (System.currentTimeMillis() >= 1714653610000L && System.currentTimeMillis() <= 1716381095000L) {
                        this.binding.tvAddApp.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
            }
            this.binding.tvVip.setVisibility(View.VISIBLE);
            this.binding.tvAddApp.setVisibility(View.VISIBLE);
            this.binding.llFreezeAll.setVisibility(View.VISIBLE);
            this.binding.llUnfreezeAll.setVisibility(View.GONE);
            // While the clock is inside this fixed epoch-millisecond window, the add-app entry
            // stays hidden even in the default layout.
            if (System.currentTimeMillis() >= 1714653610000L && System.currentTimeMillis() <= 1716381095000L) {
                this.binding.tvAddApp.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * When the preference flag is set, it freezes all user apps without a listener before closing.
     * A null service or a remote error is printed, and super.finish still runs.
     */
    @Override
    public void finish() {
        if (AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                ServiceLocator.get(2).freezeAllUserApps(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finish();
    }

    /**
     * Shared by the hide and unhide buttons. The boolean selects the skip key, title and text. If
     * the skip key is already true, the action runs at once without a dialog.
     */
    public final void showLockConfirmDialog(boolean hide) {
        // Hide and unhide use separate keys, so ignoring one confirmation does not silence the
        // other.
        final String skipConfirmKey = hide ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        final int titleResId = hide ? R.string.kind_tips_title_lock : R.string.kind_tips_title_unlock;
        final int contentResId = hide ? R.string.hide_apps_content : R.string.unlock_apps_content;
        if (AppPreferences.getInstance().getBoolean(skipConfirmKey)) {
            if (hide) {
                freezeAllApps();
            } else {
                unfreezeAllApps();
            }
        } else {
            // The anonymous dialog captures the final locals above, so its texts and action match
            // the request that opened it.
            new CommonAlertDialog(this) {
                @Override
                public boolean showIgnoreButton() {
                    return true;
                }

                @Override
                public void initTexts() {
                    this.titleText = getContext().getString(titleResId);
                    this.contentText = getContext().getString(contentResId);
                }

                @Override
                public void onOkClick() {
                    dismiss();
                    if (hide) {
                        freezeAllApps();
                    } else {
                        unfreezeAllApps();
                    }
                }

                @Override
                public void onIgnoreClick() {
                    // Stores the skip key before acting, so later taps of the same button go
                    // straight to the action.
                    dismiss();
                    AppPreferences.getInstance().putBoolean(skipConfirmKey, true);
                    if (hide) {
                        freezeAllApps();
                    } else {
                        unfreezeAllApps();
                    }
                }
            }.show();
        }
    }

    @Override
    public void onStartFailed(final int code) {
        // Defers handling to MainThreadPoster, as the task callbacks do, so the toast, finish and
        // view changes run there.
        MainThreadPoster.post(() -> MainActivity.this.onProfileStatusResult(code));
    }

    @Override
    public void onServiceReady() {
        // Builds the pager first; setupMainPager also refreshes the action buttons.
        setupMainPager();
        boolean z = true;
        // z is true only while the clock is inside this fixed window, and then the VIP entry is
        // hidden. Outside the window, VIP shows only when billing is not supported.
        if (System.currentTimeMillis() < 1711617495000L || System.currentTimeMillis() > 1711876695000L) {
            z = false;
        }

        if (z) {
            binding.tvVip.setVisibility(View.GONE);

        } else {
            binding.tvVip.setVisibility(BillingManager.getInstance().isSupported() ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * The pager is visible only when its preference flag is true. Pager and bottom navigation are
     * wired both ways, so swiping selects the nav item and tapping a nav item moves the pager.
     */
    public final void setupMainPager() {
        this.binding.mainPager.setVisibility(
                this.preferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) ? View.VISIBLE : View.GONE);
        this.binding.mainPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // The position is ignored, so every page would get the same home-mode list.
                return AppListFragment.newInstance(AppListFragment.MODE_HOME, 1);
            }

            @Override
            public int getItemCount() {
                // With one page, only position 0 is ever selected, so only the main nav item is
                // set from here.
                return 1;
            }
        });
        this.binding.mainPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int[] itemIds = {R.id.bottom_navigation_main, R.id.bottom_navigation_work};
                binding.mainBottomNavigation.setSelectedItemId(itemIds[position]);
            }
        });
        this.binding.mainBottomNavigation
                .setOnItemSelectedListener(item -> onBottomNavigationItemSelected(item));
        updateActionButtons();
    }

    /**
     * Gives VIP its billing-based visibility. The bulk buttons go through the confirmation dialog
     * rather than acting directly.
     */
    public final void bindClickListeners() {
        binding.tvVip.setVisibility(
                BillingManager.getInstance().isSupported() ? View.GONE : View.VISIBLE);
        binding.tvAddApp.setOnClickListener(this::onAddAppClicked);
        binding.llFreezeAll.setOnClickListener(view -> showLockConfirmDialog(true));
        binding.llUnfreezeAll.setOnClickListener(view -> showLockConfirmDialog(false));
    }

    /**
     * On success it sets a preference flag and reruns initSetupState, which may move straight on
     * to the command activity.
     */
    public final void onSetupWizardResult(Boolean result) {
        if (result) {
            ToastHelper.showSuccessText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            initSetupState();
        }
    }

    /**
     * Styles a three-step guide. Step one is always grey and inert. After setup, step two greys
     * out and step three becomes clickable for import. Before setup, step three is grey and step
     * two opens the setup wizard.
     */
    public void updateSetupButtons() {
        this.binding.firstDisguiseButton.setBackgroundResource(R.drawable.btn_gray_ground_border);
        this.binding.firstDisguiseButton.setTextColor(getColor(R.color.colorTextSecondary));
        this.binding.firstDisguiseButton.setClickable(false);
        if (IntentHelper.isSetupComplete(this)) {
            this.binding.secondSetupButton.setTextColor(getColor(R.color.colorTextSecondary));
            this.binding.secondSetupButton.setBackgroundResource(R.drawable.btn_gray_ground_border);
            this.binding.secondSetupButton.setClickable(false);
            this.binding.thirdImportApps.setTextColor(getColor(R.color.colorAccent));
            this.binding.thirdImportApps.setClickable(true);
            this.binding.thirdImportApps.setBackgroundResource(R.drawable.btn_bg_selector);
            this.binding.thirdImportApps.setOnClickListener(view -> onImportAppsClicked(view));
            return;
        }
        this.binding.thirdImportApps.setBackgroundResource(R.drawable.btn_gray_ground_border);
        this.binding.thirdImportApps.setTextColor(getColor(R.color.colorTextSecondary));
        this.binding.thirdImportApps.setClickable(false);
        this.binding.firstDisguiseButton.setClickable(false);
        this.binding.firstDisguiseButton.setTextColor(getColor(R.color.colorTextSecondary));
        this.binding.firstDisguiseButton.setBackgroundResource(R.drawable.btn_gray_ground_border);
        this.binding.secondSetupButton.setTextColor(getColor(R.color.colorAccent));
        this.binding.secondSetupButton.setClickable(true);
        this.binding.secondSetupButton.setBackgroundResource(R.drawable.btn_bg_selector);
        this.binding.secondSetupButton.setOnClickListener(view -> onSetupWizardClicked(view));
    }

    /**
     * Finishes at once when this package is profile owner of the current user, meaning it is
     * running inside its own managed profile. Otherwise it initialises setup state. Click
     * listeners and the ad are set up in both cases.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.preferences = AppPreferences.getInstance();
        if (getSystemService(DevicePolicyManager.class).isProfileOwnerApp(getPackageName())) {

            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            finish();
        } else {
            initSetupState();
        }
        bindClickListeners();
        AdDisplayHelper.showAdWithRetry(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Relaunches with CLEAR_TASK only when the destroy comes from a configuration change
            // within 300000 ms (five minutes) of the last recorded run. For example, a last run
            // two minutes ago gives 120000 < 300000, so the screen restarts. abs also covers a
            // last-run time in the future.
            if (isChangingConfigurations() && Math.abs(System.currentTimeMillis() - SettingsStore.getLastRunTime()) < 300000L) {
                Intent intent = createIntent(getApplicationContext());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The menu is shown before modify_pass is hidden; that item stays hidden until a password
     * exists.
     */
    public void openAppMenu(View v) {
        final PopupMenu popupMenu = new PopupMenu(this, v, 0);
        popupMenu.getMenuInflater().inflate(R.menu.main_activity_menu_new, popupMenu.getMenu());
        popupMenu.show();
        if (!SettingsStore.hasPassword()) {
            popupMenu.getMenu().findItem(R.id.modify_pass).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(this::onMainMenuItemClicked);
    }

    /**
     * Always opens the password dialog, whether or not a password already exists.
     */
    public void openDisguise(View v) {
        new SetPasswordDialog(this).show();
    }

    /**
     * Same action as onSetupWizardClicked, for callers that pass the view directly.
     */
    public void openSetup(View v) {
        setupWizardLauncher.launch(null);
        SettingsStore.isTimeStale();
    }

    public void openVip(View v) {
        startActivity(new Intent(this, VipSettingsActivity.class));
    }


}
