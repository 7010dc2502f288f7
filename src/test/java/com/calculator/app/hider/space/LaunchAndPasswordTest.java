/*
 * Robolectric tests that drive the launcher entries, the password screen and the disguise chooser
 * through real activity lifecycles, then read the outcome off shadows: the activity a splash
 * started, the last toast, the last dialog, and the launcher activities the package manager
 * resolves. ActivityRouter's state number and SettingsStore's password are the shared state the
 * tests set before launching, and routing depends on both. Each helper builds an activity, runs
 * the main looper so posted and delayed work completes, and only then inspects it. Menu clicks go
 * through HidingTest's helpers, and TestHost supplies the application and looper idling.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.app.hider.space.activity.SetPassActivity;
import com.calculator.app.hider.space.browser.WebActivity;
import com.calculator.app.hider.space.calc.CalActivity;
import com.calculator.app.hider.space.core.AppChooseActivity;
import com.calculator.app.hider.space.core.AppImportActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.core.SettingsActivity;
import com.calculator.app.hider.space.core.VipSettingsActivity;
import com.calculator.app.hider.space.splash.BrowserSplashActivity;
import com.calculator.app.hider.space.splash.CalculatorSplashActivity;
import com.calculator.app.hider.space.splash.PrivacySplashActivity;
import com.calculator.app.hider.space.splash.StorageManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.broadcast.IconAdapter;
import app.dialog.ChooseIconDialog;
import app.dialog.SetPasswordDialog;
import app.flags.SettingsStore;
import router.ActivityRouter;

/** Launcher entries and splashes, setting and changing the password, choosing the disguise. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndPasswordTest {

    // Job 1: each launcher entry shows its own label and icon, then routes by the router numbers
    @Test
    public void privacyEntryShowsItsLabelThenOpensMain() {
        // With no router state set, the privacy entry must be an enabled launcher entry, show its
        // own label and icon, and then hand off to MainActivity.
        assertEquals(MainActivity.class.getName(), routeOf(launchEntry(PrivacySplashActivity.class, R.string.launcher_privacy)));
    }

    @Test
    public void calculatorEntryOpensCalculatorOnlyWithPassword() {
        // setState(2) must enable the calculator splash as a launcher entry, because launchEntry
        // asserts that before starting it. With no password stored, the splash routes to
        // SetPassActivity.
        ActivityRouter.getInstance().setState(2);
        assertEquals(SetPassActivity.class.getName(), routeOf(launchEntry(CalculatorSplashActivity.class, R.string.launcher_calculator)));
        // The failed launch also moves the router back to entry 1, so entry 2 is disabled again.
        assertTrue("no password: the disguise goes back to privacy", ActivityRouter.getInstance().isAvailable(1));
        assertFalse(ActivityRouter.getInstance().isAvailable(2));

        // The state is set again because the launch above reset the router to 1. Now that a
        // password exists, the same splash reaches CalActivity and entry 2 stays enabled.
        SettingsStore.setPassword("1234");
        ActivityRouter.getInstance().setState(2);
        assertEquals(CalActivity.class.getName(), routeOf(launchEntry(CalculatorSplashActivity.class, R.string.launcher_calculator)));
        assertTrue(ActivityRouter.getInstance().isAvailable(2));
    }

    @Test
    public void browserEntryOpensBrowserOnlyWithPassword() {
        // Same sequence as the calculator test, using state 3 and the browser splash: with no
        // password it falls back to entry 1, and with one it reaches WebActivity.
        ActivityRouter.getInstance().setState(3);
        assertEquals(SetPassActivity.class.getName(), routeOf(launchEntry(BrowserSplashActivity.class, R.string.launcher_browser)));
        assertTrue(ActivityRouter.getInstance().isAvailable(1));
        assertFalse(ActivityRouter.getInstance().isAvailable(3));

        SettingsStore.setPassword("1234");
        // The state is reapplied because the first launch reset the router.
        ActivityRouter.getInstance().setState(3);
        assertEquals(WebActivity.class.getName(), routeOf(launchEntry(BrowserSplashActivity.class, R.string.launcher_browser)));
    }

    // Screens with their own title row show no window bar above it; the calculator keeps its bar
    @Test
    public void screensWithTheirOwnTitleRowShowNoSecondBar() {
        // Only create() runs here, not full setup. That is enough for onCreate to decide whether a
        // support action bar exists.
        for (Class<? extends AppCompatActivity> screen : List.of(MainActivity.class, SettingsActivity.class,
                AppImportActivity.class, AppChooseActivity.class, VipSettingsActivity.class, SetPassActivity.class)) {
            assertNull(screen.getSimpleName(), Robolectric.buildActivity(screen).create().get().getSupportActionBar());
        }
        // CalActivity is the counter-case: it keeps its action bar after a full setup.
        assertNotNull(Robolectric.buildActivity(CalActivity.class).setup().get().getSupportActionBar());
    }

    @Test
    public void storageManagerEntryFollowsTheEnabledDisguise() {
        // StorageManagerActivity is started directly, not checked as a launcher entry, and follows
        // the router state alone. No password is stored in this test, yet state 2 still reaches
        // CalActivity, unlike the calculator splash.
        assertEquals(MainActivity.class.getName(), routeOf(start(StorageManagerActivity.class)));
        ActivityRouter.getInstance().setState(2);
        assertEquals(CalActivity.class.getName(), routeOf(start(StorageManagerActivity.class)));
        ActivityRouter.getInstance().setState(3);
        assertEquals(WebActivity.class.getName(), routeOf(start(StorageManagerActivity.class)));
    }

    // Job 2: disguise button -> SetPasswordDialog -> SetPassActivity -> password stored -> ChooseIconDialog
    @Test
    public void disguiseButtonSetsPasswordThenOffersIcons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.firstDisguiseButton.performClick();
        SetPasswordDialog dialog = (SetPasswordDialog) ShadowDialog.getLatestDialog();
        // Clicking OK only posts work, so idle() must run before the started activity can be read
        // from the shadow.
        dialog.contentView.findViewById(R.id.btnOk).performClick();
        TestHost.idle();

        // The same intent object is reused twice: to build SetPassActivity with the dialog's
        // extras, and later in receiveResult, which matches the result to the original request by
        // that intent.
        Intent setPass = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SetPassActivity.class.getName(), setPass.getComponent().getClassName());
        SetPassActivity pass = Robolectric.buildActivity(SetPassActivity.class, setPass).setup().get();
        // A null old password leaves the old-password field untouched, because this is set mode.
        type(pass, null, "2580", "2580");
        assertEquals("2580", SettingsStore.getPassword());
        assertTrue(pass.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pass).getResultCode());

        // The result is handed back by hand, since Robolectric does not deliver it between
        // separately built activities. After idling, MainActivity reacts by opening
        // ChooseIconDialog.
        shadowOf(main).receiveResult(setPass, shadowOf(pass).getResultCode(), shadowOf(pass).getResultIntent());
        TestHost.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseIconDialog);
    }

    @Test
    public void setPassRefusesEmptyOrDifferingPasswords() {
        // createSetIntent opens set mode. Each failed save must show its own toast, store nothing
        // and leave the screen open.
        SetPassActivity pass = Robolectric.buildActivity(SetPassActivity.class, SetPassActivity.createSetIntent(app())).setup().get();
        type(pass, null, "", "");
        assertEquals(app().getString(R.string.password_empty), lastToast());
        type(pass, null, "1111", "2222");
        assertEquals(app().getString(R.string.password_mismatch), lastToast());
        assertNull(SettingsStore.getPassword());
        assertFalse(pass.isFinishing());
    }

    // Job 3: change the password from the menu and from the Settings screen
    @Test
    public void modifyPassMenuChangesPasswordOnlyWithTheOldOne() {
        // Storing a password first makes the menu open SetPassActivity in change mode, where the
        // old-password field is shown and checked.
        SettingsStore.setPassword("1111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickMenu(main, R.id.modify_pass);
        Intent change = shadowOf(main).getNextStartedActivity();
        SetPassActivity pass = Robolectric.buildActivity(SetPassActivity.class, change).setup().get();
        assertTrue(pass.binding.oldPassword.isShown());

        // A wrong old password is rejected with a toast, and the stored password is unchanged even
        // though the new and confirm fields match.
        type(pass, "9999", "2222", "2222");
        assertEquals(app().getString(R.string.password_wrong), lastToast());
        assertEquals("1111", SettingsStore.getPassword());

        // Only the correct old password lets the new one replace it and close the screen.
        type(pass, "1111", "2222", "2222");
        assertEquals("2222", SettingsStore.getPassword());
        assertTrue(pass.isFinishing());
    }

    @Test
    public void settingsModifyPassOpensChangeMode() {
        SettingsStore.setPassword("1111");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tvModifyPass).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        SetPassActivity pass = Robolectric.buildActivity(SetPassActivity.class, change).setup().get();
        // changeMode is read straight from the activity. It must be set by the intent the Settings
        // row started, and it also switches the title text.
        assertTrue(pass.changeMode);
        assertEquals(app().getString(R.string.modify_password), pass.binding.layoutTitle.tvTitle.getText().toString());
    }

    // Job 4: ChooseIconDialog lists the disguises; closing it updates MainActivity's setup buttons.
    // (A pick from MainActivity throws: see pickSwitchesTheLauncherEntry.)
    @Test
    public void fakeIconMenuListsTheDisguises() {
        SettingsStore.setPassword("2580");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a password stored the button is still clickable after setup. Only dismissing the
        // dialog refreshes it to not clickable.
        assertTrue(main.binding.firstDisguiseButton.isClickable());
        clickMenu(main, R.id.fake_icon);
        ChooseIconDialog dialog = (ChooseIconDialog) ShadowDialog.getLatestDialog();
        // The expected order is browser, calculator, privacy. pickSwitchesTheLauncherEntry relies
        // on this order when it picks positions 1 and 2.
        assertEquals(List.of(app().getString(R.string.icon_browser), app().getString(R.string.icon_calculator),
                app().getString(R.string.icon_privacy)), titles(iconList(dialog)));
        RecyclerView list = iconList(dialog);
        for (int i = 0; i < list.getChildCount(); i++) {
            // each disguise's icon loads as its image
            Drawable icon = ((IconAdapter.IconViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding.ivIcon.getDrawable();
            // The cast fails with ClassCastException if an icon loads as any drawable type other
            // than a bitmap.
            assertNotNull(((BitmapDrawable) icon).getBitmap());
        }

        dialog.contentView.findViewById(R.id.ivClose).performClick();
        TestHost.idle();
        assertFalse(dialog.isShowing());
        assertFalse("dismiss updates the setup buttons", main.binding.firstDisguiseButton.isClickable());
    }

    // The pick, on a screen that has stored nothing under the dialog's (hidden) preference key
    @Test
    public void pickSwitchesTheLauncherEntry() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Position 1 is the calculator row in the listed order. The pick leaves the calculator
        // splash as the only launcher entry of this package.
        pick(new ChooseIconDialog(host), 1);
        assertEquals(List.of(CalculatorSplashActivity.class.getName()), launcherEntries());
        pick(new ChooseIconDialog(host), 2);
        // Picking position 2 (privacy) replaces the calculator entry rather than adding to it.
        assertEquals(List.of(PrivacySplashActivity.class.getName()), launcherEntries());
    }

    // --- helpers ---

    private static android.app.Application app() {
        return TestHost.app();
    }

    /** Starts an entry the way the launcher does (only if it is enabled), checks label and icon, waits out the splash. */
    private static Activity launchEntry(Class<? extends Activity> entry, int label) {
        // The launcher only starts enabled entries, so the entry is asserted present before the
        // activity is built.
        assertTrue(launcherEntries().contains(entry.getName()));
        Activity splash = start(entry);
        TextView text = splash.findViewById(R.id.textView);
        assertEquals(app().getString(label), text.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right,
        // bottom), so the icon must sit above the label.
        assertNotNull(text.getCompoundDrawables()[1]);
        return splash;
    }

    private static Activity start(Class<? extends Activity> type) {
        // ACTION_MAIN with an explicit class is the intent a launcher tap produces.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app(), type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Three seconds of virtual time lets the splash's delayed routing run. The tests depend on
        // routing happening within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static String routeOf(Activity splash) {
        // The splash must finish itself once it routes. getNextStartedActivity then consumes the
        // queued intent and throws NullPointerException if none was started.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static List<String> launcherEntries() {
        // Restricting the query to this package with flags 0 returns only enabled launcher
        // activities, so the list shows which disguise entries are currently switched on.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : app().getPackageManager().queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    private static void type(SetPassActivity pass, String old, String password, String confirm) {
        if (old != null) {
            pass.binding.editOldPassword.setText(old);
        }
        pass.binding.editPassword.setText(password);
        pass.binding.editConfirmPassword.setText(confirm);
        // The click only posts some of the save work, so the looper is idled before callers check
        // the stored password, the toasts or finishing.
        pass.binding.saveStart.performClick();
        TestHost.idle();
    }

    private static String lastToast() {
        // getLatestToast returns null if no toast was shown, and the chained calls then throw. The
        // message is read from the toast's custom view, under text_message.
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.text_message)).getText().toString();
    }

    /** Opens the app menu and clicks the shown item with that id. */
    private static void clickMenu(MainActivity main, int itemId) {
        // HidingTest.pick reports whether the item was shown. Checked exceptions from opening the
        // menu are rethrown as AssertionError so the tests need no throws clause.
        try {
            assertTrue("menu item not shown", HidingTest.pick(HidingTest.openMenu(main), itemId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView iconList(ChooseIconDialog dialog) {
        // The dialog's list gets no layout pass in the test, so it has no child rows until layOut
        // measures and lays it out.
        RecyclerView list = dialog.contentView.findViewById(R.id.fragment_list_recycler_view);
        layOut(list);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((IconAdapter.IconViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding.tvName.getText().toString());
        }
        return titles;
    }

    private static void pick(ChooseIconDialog dialog, int position) {
        ((IconAdapter.IconViewHolder) iconList(dialog).findViewHolderForAdapterPosition(position)).binding.layoutItem.performClick();
        TestHost.idle();
        // A successful pick must close the dialog.
        assertFalse(dialog.isShowing());
    }

    private static void layOut(View view) {
        // The width is exactly 1080 and the height is at most 1920. The list takes only the height
        // its rows need, and rows beyond 1920 pixels would not be created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
