/*
 * Robolectric tests that drive the work-space app list end to end: packages are installed through
 * TestHost, CoreService's binder is started, and then screens or AppHiderService calls are
 * exercised and their results read back. Asynchronous answers arrive through ICallback,
 * ListCallback and RefreshListener stubs, and settle or TestHost.idle must run before any
 * assertion on them, so that worker threads finish and their posted main-thread work runs. Install
 * and uninstall requests travel as intents to CmdActivity, which the tests then build themselves
 * to play the started activity. Hiding is checked by reading DevicePolicyManager with the admin
 * component.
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
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.core.AppImportActivity;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.services.AppHiderService;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.ICallback;
import com.calculator.app.hider.space.services.ListCallback;
import com.calculator.app.hider.space.services.RefreshListener;
import com.calculator.app.hider.space.splash.PrivacySplashActivity;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;
import com.calculator.app.hider.space.util.FileProviderProxy;
import com.calculator.app.hider.space.util.RemoteFileOpener;
import com.calculator.app.hider.space.util.UriForwardProxy;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.broadcast.ServiceLocator;
import app.common.InstallProgressCallback;
import app.common.PrefsHelper;
import app.flags.SettingsStore;
import space.AppListFragment;

/** Apps in the work space: list, import, remove, install an APK, refresh, isAppInstalled. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /**
     * Runs before every test so that statics set by an earlier test, such as ServiceLocator's
     * service, do not carry over.
     */
    @Before
    public void reset() {
        TestHost.resetStatics();
    }

    /**
     * One system app and two user apps are installed; the import screen must show the system app
     * on page 0 and the user apps, sorted by label, on page 1.
     */
    @Test
    public void listAndImport_importScreenPagesAndSystemAppAdded() throws Exception {
        TestHost.installApp("com.sys.clock", "Clock", true);
        TestHost.installApp("com.user.zed", "Zed", false);
        TestHost.installApp("com.user.alpha", "Alpha", false);
        TestHost.workSpace();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkSpaceTest.connect(main);
        main.updateSetupButtons();   // as closing the disguise chooser does: the guide's import step opens
        main.binding.thirdImportApps.performClick();
        // The import screen is started for a result, so the test builds it from that same intent
        // and later feeds its result code back to MainActivity.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        AppImportActivity a = Robolectric.buildActivity(AppImportActivity.class, open).setup().get();
        WorkSpaceTest.connect(a);
        // The list loads on the service's worker threads, so the pages are read only after settle.
        settle();

        AppListFragment system = page(a, 0);
        assertEquals(List.of("Clock"), labels(system));
        // Page 0 holds exactly one app, so child 0 is the Clock row, and import rows carry a
        // btnAction button, unlike home rows.
        View item = system.binding.fragmentListRecyclerView.getChildAt(0);
        assertNotNull(item.findViewById(R.id.btnAction));
        item.findViewById(R.id.btnAction).performClick();
        settle();
        // Adding a system app reports app_added and must leave it not hidden for the admin
        // component.
        assertEquals(a.getString(R.string.app_added), WorkSpaceTest.toastText());
        assertFalse(dpm().isApplicationHidden(TestHost.admin(), "com.sys.clock"));

        ((BottomNavigationView) a.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(R.id.bottom_navigation_work);
        // After the work tab is selected, the pager must move to item 1, the user-app page.
        settle();
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.main_pager)).getCurrentItem());
        // Alpha comes before Zed although Zed was installed first, which shows the list is sorted
        // by label.
        assertEquals(List.of("Alpha", "Zed"), labels(page(a, 1)));

        // Closing the import screen and handing its result back to MainActivity must leave the
        // main pager visible.
        a.close(null);
        shadowOf(main).receiveResult(open, shadowOf(a).getResultCode(), null);
        assertEquals(View.VISIBLE, main.binding.mainPager.getVisibility());
    }

    /**
     * Lists built by the service must leave out hidden packages, packages with no launcher entry
     * and this app itself, with every list sorted by label.
     */
    @Test
    public void listRules_filtersLeaveOutHiddenUnlaunchableAndSelf_sortedByLabel() throws Exception {
        TestHost.installApp("com.sys.b", "Beta", true);
        TestHost.installApp("com.user.c", "Charlie", false);
        TestHost.installApp("com.user.a", "Alpha", false);
        TestHost.installApp("com.user.hidden", "Hidden", false);
        // This package gets an activity but no matching launcher entry, so it must appear in none
        // of the three lists.
        installUnlaunchable("com.user.nolaunch");
        IntentFilter hiddenLauncher = new IntentFilter("");
        hiddenLauncher.addCategory("");
        // This app's own splash activity also gets the filter, yet the app must still be left out
        // of every list.
        shadowOf(TestHost.app().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(TestHost.app(), PrivacySplashActivity.class), hiddenLauncher);
        // Hidden on the profile side, so com.user.hidden must be absent from all three results.
        dpm().setApplicationHidden(TestHost.profileSide(), "com.user.hidden", true);
        AppHiderService service = TestHost.startCoreService().getBinder();

        // Worked from the assertions: filter 1 gives all listed apps (Alpha, Beta, Charlie), 2
        // only the system app Beta, and 3 only the user apps Alpha and Charlie.
        assertEquals(List.of("Alpha", "Beta", "Charlie"), getApps(service, 1));
        assertEquals(List.of("Beta"), getApps(service, 2));
        assertEquals(List.of("Alpha", "Charlie"), getApps(service, 3));
    }

    @Test
    public void homeList_showsItemsAndEmptyImage() throws Exception {
        // Called only for its effect; the returned component is not needed in this test.
        TestHost.profileSide();
        ServiceLocator.set(TestHost.startCoreService().getBinder());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // MODE_HOME with filter 1; with nothing installed yet, the first load must show ivEmpty.
        AppListFragment empty = AppListFragment.newInstance(AppListFragment.MODE_HOME, 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        settle();
        assertEquals(View.VISIBLE, empty.binding.ivEmpty.getVisibility());

        TestHost.installApp("com.user.a", "Alpha", false);
        // A new load is requested after installing and then settled before the empty image is
        // checked again.
        empty.loadApps();
        settle();
        assertEquals(View.GONE, empty.binding.ivEmpty.getVisibility());
        View item = empty.binding.fragmentListRecyclerView.getChildAt(0);
        assertNull(item.findViewById(R.id.btnAction));   // home_app_list_item
        assertEquals("Alpha", ((TextView) item.findViewById(R.id.list_app_title)).getText().toString());
        // A set drawable shows that the row's icon was loaded and not left empty.
        assertNotNull(((android.widget.ImageView) item.findViewById(R.id.list_app_icon)).getDrawable());
    }

    /**
     * With no service in ServiceLocator, a tap on add must start nothing and only show a toast;
     * once the binder is registered, the same tap opens AppImportActivity.
     */
    @Test
    public void addApp_withoutServiceWarns_withServiceOpensImport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tvAddApp.performClick();
        // getNextStartedActivity returns null when nothing was started, so this assert proves no
        // screen was opened.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(WorkSpaceTest.toastText());
        ServiceLocator.set(TestHost.startCoreService().getBinder());
        main.binding.tvAddApp.performClick();
        assertEquals(AppImportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * profileSide is never called here, so the service lacks profile ownership and must answer
     * RESULT_DENIED for a system app.
     */
    @Test
    public void installSystemApp_deniedWhenNotProfileOwner() throws Exception {
        TestHost.installApp("com.sys.clock", "Clock", true);
        AppHiderService service = TestHost.startCoreService().getBinder();
        // call reads the code right after the call returns, so this relies on the denial being
        // answered synchronously.
        assertEquals(CoreService.RESULT_DENIED, call(cb -> service.installApp(wrapper("com.sys.clock"), cb)));
    }

    /**
     * For a user app the service starts CmdActivity with ACTION_INSTALL and puts everything into a
     * single bundle extra, so the named EXTRA_ keys stay empty.
     */
    @Test
    public void installUserApp_coreServiceHandsOnOnlyHiddenKeys_cmdActivityGetsNone() throws Exception {
        TestHost.installApp("com.user.a", "Alpha", false);
        TestHost.profileSide();
        AppHiderService service = TestHost.startCoreService().getBinder();
        // The Result is never read; only the intent that was sent is checked.
        service.installApp(wrapper("com.user.a"), new Result());
        Intent sent = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(CmdActivity.ACTION_INSTALL, sent.getAction());
        assertEquals(1, sent.getExtras().size());              // package, source dir, splits and callback all under ""
        assertTrue(sent.getExtras().get("") instanceof Bundle);
        assertNull(sent.getStringExtra(CmdActivity.EXTRA_PACKAGE_NAME));
        // A CmdActivity built from that intent finds no package under the named keys, finishes at
        // once and never opens a session, so sessionId stays -1.
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, sent).setup().get();
        assertTrue(cmd.isFinishing());
        assertEquals(-1, cmd.sessionId);
    }

    /**
     * The test plays the service's side itself: it puts the callback into the bundle and the
     * package name and source dir under the named keys.
     */
    @Test
    public void cmdInstall_fromSourceDir_progressClosesAndAnswers_missingFileCancels() throws Exception {
        File apk = apkFile();
        Result result = new Result();
        Intent intent = command(CmdActivity.ACTION_INSTALL, result)
                .putExtra(CmdActivity.EXTRA_PACKAGE_NAME, "com.user.a")
                .putExtra(CmdActivity.EXTRA_SOURCE_DIR, apk.getPath());
        // Robolectric's session finishes on commit: the progress dialog closes on its own session's end
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, intent).setup().get();
        // Idling runs the installer session's callbacks, and the session ending closes the dialog
        // and sends RESULT_OK.
        TestHost.idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A positive sessionId shows that a session was really created from the source dir.
        assertTrue(cmd.sessionId > 0);
        assertFalse(progress.isShowing());
        // Once the activity is done, no InstallProgressCallback may stay registered with the
        // package installer.
        for (PackageInstaller.SessionCallback c : installer().getAllSessionCallbacks()) {
            assertFalse(c instanceof InstallProgressCallback);
        }
        assertEquals(Activity.RESULT_OK, (int) result.code);
        assertTrue(cmd.isFinishing());

        // A source dir that does not exist must answer RESULT_CANCELED through the callback.
        Result missing = new Result();
        Robolectric.buildActivity(CmdActivity.class, command(CmdActivity.ACTION_INSTALL, missing)
                .putExtra(CmdActivity.EXTRA_SOURCE_DIR, "/nowhere/base.apk")).setup();
        assertEquals(Activity.RESULT_CANCELED, (int) missing.code);
    }

    @Test
    public void installApk_forwardUriOpensThroughProxy_andCmdInstallsIt() throws Exception {
        File apk = apkFile();
        // The opener opens any requested path read-only and returns null when opening fails with
        // IOException.
        RemoteFileOpener opener = new RemoteFileOpener.RemoteFileOpenerStub() {
            @Override
            public ParcelFileDescriptor openFile(String path) {
                try {
                    return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                } catch (IOException e) {
                    return null;
                }
            }
        };
        // The proxy carries the opener together with the APK's path, for later reads through a
        // forward uri.
        UriForwardProxy proxy = new UriForwardProxy(opener, apk.getPath());
        TestHost.profileSide();
        // installApk with the proxy must send ACTION_INSTALL to CmdActivity, just as installApp
        // does.
        TestHost.startCoreService().getBinder().installApk(proxy, new Result());
        Intent sent = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(CmdActivity.ACTION_INSTALL, sent.getAction());
        assertNull(sent.getParcelableExtra(CmdActivity.EXTRA_APK_URI));   // uri and callback share the hidden key ""

        // The forward uri must be a content uri, and reading it through the ContentResolver
        // returns the file's bytes; the first is 'P' because apkFile writes "PK-apk".
        Uri uri = FileProviderProxy.buildForwardUri(proxy, "base.apk");
        assertEquals("content", uri.getScheme());
        try (java.io.InputStream in = TestHost.app().getContentResolver().openInputStream(uri)) {
            assertEquals('P', in.read());
        }
        Result result = new Result();
        // CmdActivity then receives that uri under EXTRA_APK_URI and installs from it, answering
        // RESULT_OK after idling.
        Robolectric.buildActivity(CmdActivity.class, command(CmdActivity.ACTION_INSTALL, result)
                .putExtra(CmdActivity.EXTRA_APK_URI, uri)).setup();
        TestHost.idle();
        assertEquals(Activity.RESULT_OK, (int) result.code);
    }

    @Test
    public void uninstall_userAppThroughCmdActivity_systemAppHidden() throws Exception {
        TestHost.installApp("com.user.a", "Alpha", false);
        TestHost.installApp("com.sys.clock", "Clock", true);
        ComponentName admin = TestHost.profileSide();
        AppHiderService service = TestHost.startCoreService().getBinder();

        ApplicationInfoWrapper userApp = wrapper("com.user.a");
        Bundle extras = new Bundle();   // a wrapper handed on in an intent or bundle carries no file descriptor
        extras.putParcelable("app", userApp);
        assertFalse(extras.hasFileDescriptors());
        // Removing a user app must go through CmdActivity with ACTION_UNINSTALL.
        service.uninstallApp(userApp, new Result());
        Intent sent = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(CmdActivity.ACTION_UNINSTALL, sent.getAction());
        assertNull(sent.getStringExtra(CmdActivity.EXTRA_PACKAGE_NAME));  // hidden key, overwritten by the callback

        Result result = new Result();
        Robolectric.buildActivity(CmdActivity.class, command(CmdActivity.ACTION_UNINSTALL, result)
                .putExtra(CmdActivity.EXTRA_PACKAGE_NAME, "com.user.a")).setup();
        // Robolectric's installer keeps the status receiver of the uninstall, and sending it
        // STATUS_SUCCESS plays the system's answer, which CmdActivity turns into RESULT_OK.
        IntentSender status = installer().getLastUninstalledStatusReceiver("com.user.a");
        status.sendIntent(TestHost.app(), 0,
                new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null);
        TestHost.idle();
        assertEquals(Activity.RESULT_OK, (int) result.code);

        // A system app is not uninstalled: the service hides it, answers RESULT_OK and takes it
        // out of the saved hidden set.
        ApplicationInfoWrapper clock = wrapper("com.sys.clock");
        service.freezeAllUserApps(null);   // hide-all saves the system app in the hidden set
        settle();
        // savedPrefs reads the file on disk, so this checks that the write reached storage and not
        // only the in-memory preferences.
        assertTrue(savedPrefs().contains("com.sys.clock"));
        assertEquals(Activity.RESULT_OK, call(cb -> service.uninstallApp(clock, cb)));
        assertTrue(dpm().isApplicationHidden(admin, "com.sys.clock"));
        assertFalse("its removal from the hidden set is saved", savedPrefs().contains("com.sys.clock"));
    }

    /**
     * With hide-all on, a matching broadcast must both reach the RefreshListener and hide the
     * package, while a real ACTION_PACKAGE_ADDED with a package: uri must not reach the listener,
     * so the count stays 1.
     */
    @Test
    public void refresh_packageBroadcastReachesRefreshListener_andHidesWhileHideAll() throws Exception {
        TestHost.installApp("com.user.a", "Alpha", false);
        ComponentName admin = TestHost.profileSide();
        AppHiderService service = TestHost.startCoreService().getBinder();
        List<String> refreshed = new ArrayList<>();
        service.setRefreshCallback(new RefreshListener.RefreshListenerStub() {
            @Override
            public void onRefresh(String packageName) {
                refreshed.add(packageName);
            }
        });
        // Hide-all is turned on before the broadcast so that the receiver also hides the package.
        SettingsStore.setHideAll(true);
        // the receiver's actions and data scheme are hidden (""): only an intent with action "" and a
        // scheme-less data uri reaches it
        TestHost.app().sendBroadcast(new Intent("").setData(Uri.parse("com.user.a")));
        TestHost.idle();
        assertEquals(1, refreshed.size());
        // Hiding happens on worker threads, so settle runs before the hidden check.
        settle();
        assertTrue(dpm().isApplicationHidden(admin, "com.user.a"));

        TestHost.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED).setData(Uri.parse("package:com.user.a")));
        TestHost.idle();
        assertEquals(1, refreshed.size());
    }

    // --- helpers

    interface Call {
        /**
         * Wraps one service call that takes an ICallback, so that call can supply its own Result.
         */
        void run(ICallback cb) throws Exception;
    }

    /**
     * ICallback stub that keeps the last answer; code stays null until callback runs.
     */
    static class Result extends ICallback.Stub {
        /**
         * volatile because the service may answer on a worker thread while the test thread reads
         * the value.
         */
        volatile Integer code;

        @Override
        public void callback(int result) {
            code = result;
        }
    }

    /**
     * Reads code straight after run, so it works only for calls that answer before they return; a
     * missing answer leaves code null, and unboxing it throws NullPointerException.
     */
    static int call(Call c) throws Exception {
        Result r = new Result();
        c.run(r);
        return r.code;
    }

    /**
     * Puts the callback's binder into a Bundle stored under EXTRA_CALLBACK, the shape CmdActivity
     * is given here; callers add the remaining extras themselves.
     */
    static Intent command(String action, Result callback) {
        Bundle bundle = new Bundle();
        bundle.putBinder(CmdActivity.EXTRA_CALLBACK, callback.asBinder());
        return new Intent(TestHost.app(), CmdActivity.class).setAction(action).putExtra(CmdActivity.EXTRA_CALLBACK, bundle);
    }

    /**
     * Shadow of the app's PackageInstaller, giving the tests access to its sessions, session
     * callbacks and uninstall status receivers.
     */
    static ShadowPackageInstaller installer() {
        return shadowOf(TestHost.app().getPackageManager().getPackageInstaller());
    }

    static DevicePolicyManager dpm() {
        return TestHost.app().getSystemService(DevicePolicyManager.class);
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, so the
     * package must be installed first; the label is then filled in from the package manager.
     */
    static ApplicationInfoWrapper wrapper(String pkg) throws Exception {
        ApplicationInfoWrapper w = new ApplicationInfoWrapper(TestHost.app().getPackageManager().getApplicationInfo(pkg, 0));
        return w.setLabel(TestHost.app().getPackageManager());
    }

    /** The preferences file as saved, which a new process reads. */
    static String savedPrefs() throws IOException {
        // Reads the whole file as text, so contains finds a package name anywhere in it.
        return new String(Files.readAllBytes(TestHost.app().getSharedPreferencesPath(PrefsHelper.prefsName).toPath()));
    }

    /**
     * A temp file whose name starts with base and ends with .apk, holding the bytes of "PK-apk";
     * the tests rely only on its existing and on its first byte being 'P'.
     */
    static File apkFile() throws IOException {
        File apk = File.createTempFile("base", ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("PK-apk".getBytes());
        }
        return apk;
    }

    /**
     * Installs the package with FLAG_INSTALLED and one activity named pkg + ".Main", whose only
     * intent filter is the one added below.
     */
    static void installUnlaunchable(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        shadowOf(TestHost.app().getPackageManager()).installPackage(info);
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(TestHost.app().getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter hidden = new IntentFilter("");
        hidden.addCategory("");
        shadowOf(TestHost.app().getPackageManager()).addIntentFilterForActivity(c, hidden);
    }

    /**
     * Collects the labels in the order the list arrives and waits up to 5 seconds; the assert
     * fails if the callback never comes.
     */
    static List<String> getApps(AppHiderService service, int filter) throws Exception {
        List<String> labels = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        service.getApps(new ListCallback.ListCallbackStub() {
            @Override
            public void callback(List<ApplicationInfoWrapper> list) {
                for (ApplicationInfoWrapper w : list) {
                    labels.add(w.getLabel());
                }
                done.countDown();
            }
        }, filter);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return labels;
    }

    /** Lets the service's worker threads answer, then runs what they posted. */
    static void settle() throws InterruptedException {
        // Three rounds of a 150 ms sleep followed by idle, about 450 ms in all, cover work that
        // posts further work.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(150);
            TestHost.idle();
        }
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by default
     * is the position, so page 1 has the tag "f1"; the result is null if that page was never
     * created.
     */
    static AppListFragment page(FragmentActivity a, int position) {
        return (AppListFragment) a.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Labels in the fragment's own order, which the tests compare against lists sorted by label.
     */
    static List<String> labels(AppListFragment f) {
        List<String> out = new ArrayList<>();
        for (ApplicationInfoWrapper w : f.apps) {
            out.add(w.getLabel());
        }
        return out;
    }
}
