/*
 * Checks that every AppHiderService call also works through a proxy that parcels its arguments and
 * results over the Binder, not only on the service object itself. connect builds CoreService, as
 * profile owner or not, and wraps its binder in AppHiderServiceProxy; answers that arrive later
 * are awaited with waitFor, which idles the main looper between polls. Device policy effects are
 * read back through DevicePolicyManager with the admin component, and CrossProfileDpm supplies the
 * cross-profile state for one test. A last test drives PaymentStubService both directly and
 * through a Messenger.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Binder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Process;

import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.services.ActivityStartProxy;
import com.calculator.app.hider.space.services.AppHiderService;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.FreezeService;
import com.calculator.app.hider.space.services.ICallback;
import com.calculator.app.hider.space.services.ImageCallback;
import com.calculator.app.hider.space.services.ListCallback;
import com.calculator.app.hider.space.services.PaymentStubService;
import com.calculator.app.hider.space.services.RefreshListener;
import com.calculator.app.hider.space.services.TaskListener;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.broadcast.ServiceLocator;
import app.flags.SettingsStore;

/** CoreService's calls for other callers, each through a Binder round trip. */
@RunWith(RobolectricTestRunner.class)
public class BinderTest {

    /**
     * Set by connect to the service started in the current test.
     */
    private CoreService core;
    private DevicePolicyManager dpm;
    private ComponentName admin;

    @Before
    public void reset() {
        TestHost.resetStatics();
        // Read after the reset, so both refer to the state of the current test.
        dpm = TestHost.app().getSystemService(DevicePolicyManager.class);
        admin = TestHost.admin();
    }

    /** CoreService created (profile owner or not) and a proxy that reaches it through transact/onTransact. */
    private AppHiderService connect(boolean owner) {
        if (owner) {
            TestHost.profileSide();
        }
        core = TestHost.startCoreService();
        // The proxy's calls pass through transact to the stub's onTransact, so the parcelling of
        // every argument and result is exercised.
        return new AppHiderService.AppHiderServiceStub.AppHiderServiceProxy(core.getBinder());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, idling the main looper each
        // time so posted callbacks run; the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestHost.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private List<ApplicationInfoWrapper> apps(AppHiderService svc, int filter) throws Exception {
        // The AtomicReference carries the list from the thread that answers to the test thread.
        AtomicReference<List<ApplicationInfoWrapper>> got = new AtomicReference<>();
        svc.getApps(new ListCallback.ListCallbackStub() {
            @Override
            public void callback(List<ApplicationInfoWrapper> list) {
                got.set(list);
            }
        }, filter);
        waitFor(() -> got.get() != null);
        List<ApplicationInfoWrapper> list = got.get();
        return list;
    }

    /**
     * Package names as a set, so order does not matter when lists are compared.
     */
    private static Set<String> names(List<ApplicationInfoWrapper> list) {
        Set<String> out = new HashSet<>();
        for (ApplicationInfoWrapper w : list) {
            out.add(w.getPackageName());
        }
        return out;
    }

    /**
     * Records the order of the TaskListener calls, together with the count passed to afterTask.
     */
    private static class Tasks extends TaskListener.TaskListenerStub {
        final List<String> calls = new ArrayList<>();

        @Override
        public void beforeTask() {
            calls.add("before");
        }

        @Override
        public void afterTask(int count) {
            calls.add("after " + count);
        }
    }

    @Test
    public void pingAndIsAppInstalled() throws Exception {
        TestHost.installApp("com.example.user", "User", false);
        AppHiderService svc = connect(true);
        svc.ping();
        assertTrue(svc.isAppInstalled("com.example.user"));
        assertFalse(svc.isAppInstalled("com.example.absent"));
        assertFalse(svc.isAppInstalled(""));
        // freezeApp hides the package, so the next check must report it as absent.
        svc.freezeApp("com.example.user");
        assertFalse(svc.isAppInstalled("com.example.user")); // hidden apps count as not there
    }

    /**
     * Filters 1 and 0 both return the user and system apps, 2 only the system app and 3 only the
     * user app; the frozen package is in none of them.
     */
    @Test
    public void getAppsFiltersAndLoadIcon() throws Exception {
        TestHost.installApp("com.example.user", "User", false);
        TestHost.installApp("com.example.system", "System", true);
        TestHost.installApp("com.example.gone", "Gone", false);
        AppHiderService svc = connect(true);
        svc.freezeApp("com.example.gone");
        Set<String> both = new HashSet<>(Arrays.asList("com.example.user", "com.example.system"));
        assertEquals(both, names(apps(svc, 1)));
        assertEquals(Set.of("com.example.system"), names(apps(svc, 2)));
        assertEquals(Set.of("com.example.user"), names(apps(svc, 3)));
        assertEquals(both, names(apps(svc, 0)));

        // Filter 3 holds only com.example.user, so get(0) is that app's wrapper.
        ApplicationInfoWrapper wrapper = apps(svc, 3).get(0);
        AtomicReference<Bitmap> icon = new AtomicReference<>();
        svc.loadIcon(wrapper, new ImageCallback.ImageCallbackStub() {
            @Override
            public void callback(Bitmap bitmap) {
                icon.set(bitmap);
            }
        });
        // Only checks that some bitmap came back, not what it shows.
        waitFor(() -> icon.get() != null);
    }

    /**
     * Freezing must call before and then after with the count 2 for the two installed apps, hide
     * both, turn hide-all on and start FreezeService; unfreezing reverses each step.
     */
    @Test
    public void freezeAllThenUnfreezeAllReportToTaskListenerAndFlipHideAll() throws Exception {
        TestHost.installApp("com.example.user", "User", false);
        TestHost.installApp("com.example.system", "System", true);
        AppHiderService svc = connect(true);
        assertFalse(svc.isHideAll());

        Tasks freeze = new Tasks();
        svc.freezeAllUserApps(freeze);
        waitFor(() -> freeze.calls.size() == 2);
        assertEquals(Arrays.asList("before", "after 2"), freeze.calls);
        assertTrue(dpm.isApplicationHidden(admin, "com.example.user"));
        assertTrue(dpm.isApplicationHidden(admin, "com.example.system"));
        assertTrue(svc.isHideAll());
        assertEquals(FreezeService.class.getName(),
                shadowOf(TestHost.app()).getNextStartedService().getComponent().getClassName());

        Tasks unfreeze = new Tasks();
        svc.unfreezeAllUserApps(unfreeze);
        waitFor(() -> unfreeze.calls.size() == 2);
        assertEquals(Arrays.asList("before", "after 2"), unfreeze.calls);
        assertFalse(dpm.isApplicationHidden(admin, "com.example.user"));
        assertFalse(dpm.isApplicationHidden(admin, "com.example.system"));
        assertFalse(svc.isHideAll());

        Tasks again = new Tasks();
        svc.unfreezeAllUserApps(again); // the hidden set was cleared: nothing left to unhide
        // The assertion runs without waiting, so the empty case is expected to answer before
        // unfreezeAllUserApps returns.
        assertEquals(Arrays.asList("before", "after 0"), again.calls);
    }

    /**
     * Without profile ownership both hide-all calls must throw IllegalArgumentException through
     * the proxy.
     */
    @Test
    public void hideAllCallsRefuseWithoutProfileOwner() {
        TestHost.installApp("com.example.user", "User", false);
        AppHiderService svc = connect(false);
        assertThrows(IllegalArgumentException.class, () -> svc.freezeAllUserApps(new Tasks()));
        assertThrows(IllegalArgumentException.class, () -> svc.unfreezeAllUserApps(new Tasks()));
    }

    /**
     * Robolectric keeps no cross-profile lists (DevicePolicyManager's calls there reach no service):
     * the system's side of those four calls, for the profile owner.
     */
    @Implements(DevicePolicyManager.class)
    public static class CrossProfileDpm extends ShadowDevicePolicyManager {
        /**
         * Replaced by a copy on each set, so later changes to the caller's set do not show here.
         */
        private Set<String> packages = new HashSet<>();
        private final List<String> widgets = new ArrayList<>();

        @Implementation
        protected void setCrossProfilePackages(ComponentName who, Set<String> pkgs) {
            packages = new HashSet<>(pkgs);
        }

        @Implementation
        protected Set<String> getCrossProfilePackages(ComponentName who) {
            return packages;
        }

        @Implementation
        protected boolean addCrossProfileWidgetProvider(ComponentName who, String pkg) {
            // Returns false for a provider already in the list, so no duplicate is ever added;
            // otherwise add returns true.
            return !widgets.contains(pkg) && widgets.add(pkg);
        }

        @Implementation
        protected boolean removeCrossProfileWidgetProvider(ComponentName who, String pkg) {
            // remove returns false when the package was not in the list.
            return widgets.remove(pkg);
        }

        @Implementation
        protected List<String> getCrossProfileWidgetProviders(ComponentName who) {
            // Returns a copy, so callers cannot change the stored list.
            return new ArrayList<>(widgets);
        }
    }

    /**
     * The shadow is active for this test only; a set through the service must show both in the
     * service's getter and in the DevicePolicyManager read with the admin component.
     */
    @Test
    @Config(shadows = CrossProfileDpm.class)
    public void crossProfileListsChangeDevicePolicy() throws Exception {
        AppHiderService svc = connect(true);
        svc.setCrossProfilePackages(Arrays.asList("com.example.a", "com.example.b"));
        assertEquals(Set.of("com.example.a", "com.example.b"), new HashSet<>(svc.getCrossProfilePackages()));
        assertEquals(Set.of("com.example.a", "com.example.b"), dpm.getCrossProfilePackages(admin));

        // Enabling and then disabling the same provider must both return true and leave the list
        // empty.
        assertTrue(svc.setCrossProfileWidgetProviderEnabled("com.example.w", true));
        assertEquals(List.of("com.example.w"), svc.getCrossProfileWidgetProviders());
        assertTrue(svc.setCrossProfileWidgetProviderEnabled("com.example.w", false));
        assertTrue(svc.getCrossProfileWidgetProviders().isEmpty());
    }

    /**
     * These calls refuse with IllegalStateException, unlike the hide-all calls, which throw
     * IllegalArgumentException.
     */
    @Test
    public void crossProfileCallsRefuseWithoutProfileOwner() {
        AppHiderService svc = connect(false);
        // in one process transact runs onTransact directly, so the service's exception reaches the caller
        assertThrows(IllegalStateException.class, () -> svc.setCrossProfilePackages(List.of("com.example.a")));
        assertThrows(IllegalStateException.class, svc::getCrossProfilePackages);
        assertThrows(IllegalStateException.class, () -> svc.setCrossProfileWidgetProviderEnabled("com.example.w", true));
        assertThrows(IllegalStateException.class, svc::getCrossProfileWidgetProviders);
    }

    /** The app op behind Environment.isExternalStorageManager() (AppOpsManager's hidden OPSTR). */
    private static final String MANAGE_EXTERNAL_STORAGE = "android:manage_external_storage";

    /**
     * Each permission is first denied and then allowed in the system state, and the service's
     * answer must follow both times.
     */
    @Test
    public void permissionsAnswerFromSystemState() throws Exception {
        AppHiderService svc = connect(true);
        AppOpsManager appOps = TestHost.app().getSystemService(AppOpsManager.class);
        // Both the test process uid and the application's uid get the same mode, so the check
        // answers the same whichever uid it uses.
        int uid = TestHost.app().getApplicationInfo().uid;
        String pkg = TestHost.app().getPackageName();
        ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage
        // The overlay permission is read from ShadowSettings, not from an app op.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(appOps).setMode(MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);
        shadowOf(appOps).setMode(MANAGE_EXTERNAL_STORAGE, uid, pkg, AppOpsManager.MODE_IGNORED);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);
        assertFalse(svc.hasSystemAlertPermission());
        assertFalse(svc.hasAllFileAccessPermission());
        assertFalse(svc.hasUsageStatsPermission());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(appOps).setMode(MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        shadowOf(appOps).setMode(MANAGE_EXTERNAL_STORAGE, uid, pkg, AppOpsManager.MODE_ALLOWED);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        assertTrue(svc.hasSystemAlertPermission());
        assertTrue(svc.hasAllFileAccessPermission());
        assertTrue(svc.hasUsageStatsPermission());
    }

    /**
     * The names must be stored as a string set under KEY_SYSTEM_APPS in SettingsStore's
     * preferences.
     */
    @Test
    public void saveSystemAppStoreKeepsNames() throws Exception {
        AppHiderService svc = connect(true);
        svc.saveSystemAppStore(Arrays.asList("com.example.s1", "com.example.s2"));
        assertEquals(Set.of("com.example.s1", "com.example.s2"),
                SettingsStore.prefs().getStringSet(SettingsStore.KEY_SYSTEM_APPS, null));
    }

    @Test
    public void refreshCallbackHearsPackageChange() throws Exception {
        AppHiderService svc = connect(true);
        AtomicReference<String> refreshed = new AtomicReference<>();
        svc.setRefreshCallback(new RefreshListener.RefreshListenerStub() {
            @Override
            public void onRefresh(String data) {
                refreshed.set(data);
            }
        });
        // PackageInstalledReceiver listens for the hidden (empty) actions and data scheme: the system's
        // side is played with those values, the package as schemeless data
        TestHost.app().sendBroadcast(new Intent("").setData(Uri.parse("com.example.user")));
        TestHost.idle();
        // Only checks that a value arrived; the data string passed on is not asserted.
        assertNotNull(refreshed.get());
    }

    /**
     * Collects the intents the service hands to the proxy instead of starting them.
     */
    private static class Starts extends ActivityStartProxy.ActivityStartCallback {
        final List<Intent> intents = new ArrayList<>();

        @Override
        public void onStartActivity(Intent intent) {
            intents.add(intent);
        }
    }

    /**
     * Ignores the answer, because these tests look only at where the intents go.
     */
    private static final ICallback.Stub NO_ANSWER = new ICallback.Stub() {
        @Override
        public void callback(int result) {
        }
    };

    /**
     * Installs the package on every call; both calls in a test use the same package name.
     */
    private static ApplicationInfoWrapper userApp() {
        return new ApplicationInfoWrapper(TestHost.installApp("com.example.user", "User", false).applicationInfo);
    }

    @Test
    public void startProxyTakesInstallAndUninstallIntents() throws Exception {
        AppHiderService svc = connect(true);
        Starts proxy = new Starts();
        // With a start proxy set, install and uninstall intents must reach it in call order, and
        // the app itself starts nothing.
        svc.setStartActivityProxy(proxy);
        svc.installApp(userApp(), NO_ANSWER);
        svc.uninstallApp(userApp(), NO_ANSWER);
        assertEquals(2, proxy.intents.size());
        assertEquals(CmdActivity.ACTION_INSTALL, proxy.intents.get(0).getAction());
        assertEquals(CmdActivity.ACTION_UNINSTALL, proxy.intents.get(1).getAction());
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
    }

    /**
     * With no start proxy, the uninstall intent must be started by the app itself.
     */
    @Test
    public void withoutStartProxyIntentsAreStarted() throws Exception {
        AppHiderService svc = connect(true);
        svc.uninstallApp(userApp(), NO_ANSWER);
        assertEquals(CmdActivity.ACTION_UNINSTALL, shadowOf(TestHost.app()).getNextStartedActivity().getAction());
    }

    /**
     * stopCoreService(false) must clear the locator's entry read with get(2) and unbind the
     * connection made through PrivacyApplication.
     */
    @Test
    public void stopCoreServiceUnbindsThroughApplication() throws Exception {
        AppHiderService svc = connect(true);
        // Built with null; it serves only as the connection object that is bound and then unbound.
        CmdActivity.CoreConnection connection = new CmdActivity.CoreConnection(null);
        PrivacyApplication.getInstance().bindCoreService(connection);
        TestHost.idle();
        ServiceLocator.set(svc);
        svc.stopCoreService(false);
        waitFor(() -> ServiceLocator.get(2) == null);
        assertTrue(shadowOf(TestHost.app()).getUnboundServiceConnections().contains(connection));
    }

    @Test
    public void stopCoreServiceRemovingDeviceStaysWhileOwnerAndFreezeServiceRun() throws Exception {
        AppHiderService svc = connect(true);
        // FreezeService is created here so that it counts as running while the service stops.
        Robolectric.buildService(FreezeService.class).create();
        CmdActivity.CoreConnection connection = new CmdActivity.CoreConnection(null);
        PrivacyApplication.getInstance().bindCoreService(connection);
        TestHost.idle();
        svc.stopCoreService(true); // would System.exit(0) if not owner or FreezeService stopped
        waitFor(() -> shadowOf(TestHost.app()).getUnboundServiceConnections().contains(connection));
        // A short pause after the unbind gives any later exit path time to run before
        // FreezeService is checked.
        Thread.sleep(100);
        assertTrue(FreezeService.isRunning());
    }

    @Test
    public void paymentServiceAnswersApduUnhandled() throws Exception {
        // Called directly, processCommandApdu must return null for this command, leaving it
        // unhandled.
        PaymentStubService service = Robolectric.buildService(PaymentStubService.class).create().get();
        assertNull(service.processCommandApdu(new byte[] {0x00, (byte) 0xA4, 0x04, 0x00}, null));

        // the NFC service's side, in its own process: a command APDU message whose replyTo is a remote
        // messenger; the service answers through it with an "unhandled" message
        List<Integer> answers = new ArrayList<>();
        // Plays the remote messenger: it checks the IMessenger interface token and, when a
        // non-zero flag shows that a Message follows, records that message's what.
        Binder nfcSide = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.os.IMessenger");
                if (data.readInt() != 0) {
                    answers.add(Message.CREATOR.createFromParcel(data).what);
                }
                // Returns true for every transaction, so each call counts as handled.
                return true;
            }
        };
        Message command = Message.obtain(null, 0 /* MSG_COMMAND_APDU */);
        Bundle data = new Bundle();
        // The command bytes go under the message Bundle's "data" key.
        data.putByteArray("data", new byte[] {0x00, (byte) 0xA4, 0x04, 0x00});
        command.setData(data);
        // replyTo wraps the raw Binder, so the service's reply is parcelled and reaches onTransact
        // above.
        command.replyTo = new Messenger(nfcSide);
        // onBind with SERVICE_INTERFACE returns the service's messenger binder, and sending
        // through it delivers the command to the service's handler.
        new Messenger(service.onBind(new Intent(PaymentStubService.SERVICE_INTERFACE))).send(command);
        // Idling runs the handler, after which exactly one reply, MSG_UNHANDLED, must have
        // arrived.
        TestHost.idle();
        assertEquals(List.of(3 /* MSG_UNHANDLED */), answers);
    }
}
