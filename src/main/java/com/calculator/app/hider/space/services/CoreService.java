/*
 * Runs a bound Android service that hides and unhides packages through DevicePolicyManager when
 * the app is the profile owner, and exposes that work to clients through an AppHiderService binder
 * stub. onCreate fills the shared fields that the binder methods read: the policy manager, the
 * package manager, the admin component and the profile-owner flag. It then publishes the instance
 * statically, sets up an ActionWatcher and registers a non-exported CommandReceiver. Listing apps,
 * loading icons, shutting down and bulk unhiding run on new threads and report back through client
 * callbacks. Bulk hide and unhide keep a stored set of hidden package names next to the policy
 * state. Install and uninstall of non-system apps are forwarded as intents to CmdActivity, either
 * through a client-supplied proxy or started directly.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import app.broadcast.ActionWatcher;
import app.broadcast.ServiceLocator;
import app.common.AppPreferences;
import app.common.IntentHelper;
import app.common.EventLog;
import app.common.PackageUtil;
import app.common.PrefsHelper;
import app.flags.SettingsStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.core.DeviceManagerReceiver;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;
import com.calculator.app.hider.space.util.FileProviderProxy;
import com.calculator.app.hider.space.util.UriForwardProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class CoreService extends Service {

  public static final String SERVICE_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

  public static final String SERVICE_ACTION = StringDecoder.decode(new byte[] {}, new byte[] {});

  /**
   * Id passed to startForeground in startForegroundNotification.
   */
  public static final int NOTIFICATION_ID = 301585;

  /**
   * Sent to ICallback when a system app is installed or uninstalled without profile-owner rights;
   * Activity.RESULT_OK is sent when the call succeeds as profile owner.
   */
  public static final int RESULT_DENIED = 100001;

  /**
   * Returned by getInstance; assigned in onCreate and not reset by onDestroy.
   */
  public static CoreService instance = null;

  /**
   * These four fields are filled in onCreate, and the binder methods and setPackageHidden use
   * devicePolicyManager and adminComponent without null checks, so none of them may run before
   * onCreate.
   */
  public DevicePolicyManager devicePolicyManager = null;
  /**
   * Read once in onCreate from isProfileOwnerApp. When it is false, isHidden always returns false
   * and the profile-owner-only binder methods throw.
   */
  public boolean profileOwner = false;
  public PackageManager packageManager = null;
  public ComponentName adminComponent = null;
  /**
   * Optional, set by the client; when present, install and uninstall intents are handed to it
   * instead of going to startActivity.
   */
  public ActivityStartProxy activityStartProxy = null;
  /**
   * Stored by setRefreshCallback and read here only through getRefreshListener.
   */
  public RefreshListener refreshListener = null;
  public ActionWatcher actionWatcher;

  /**
   * Every client call lands in this stub and runs on the binder thread that delivered it, except
   * where a method hands its work to a new Thread.
   */
  public AppHiderService.AppHiderServiceStub binder = new AppHiderService.AppHiderServiceStub() {
    // Keeps this app's own package out of every list collectApps builds.
    private boolean isNotSelf(ApplicationInfo pi) {
      return !pi.packageName.equals(getPackageName());
    }

    // filter 2 keeps only system apps, filter 3 only non-system apps, any other value keeps both
    private boolean matchesFilter(int filter, ApplicationInfo pi) {
      boolean isSystem = (pi.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
      // isHidden is false whenever the app is not profile owner, so in that case no app is dropped
      // for being hidden.
      boolean wasHidden = isPackageHidden(CoreService.this, pi.packageName);
      boolean isInstalled = (pi.flags & ApplicationInfo.FLAG_INSTALLED) != 0;

      // An app that is hidden, not installed or has no launch intent fails under every filter, and
      // case 1 equals the default. Example: a hidden system app with a launcher entry fails filter
      // 2 because wasHidden is true.
      boolean hasLaunch = packageManager.getLaunchIntentForPackage(pi.packageName) != null;

      switch (filter) {
        case 1: return !wasHidden && isInstalled && hasLaunch;
        case 2: return isSystem && !wasHidden && isInstalled && hasLaunch;
        case 3: return !isSystem && !wasHidden && isInstalled && hasLaunch;
        default: return !wasHidden && isInstalled && hasLaunch;
      }
    }

    // Unbinds through the application first. The process is ended only when removeDevice is true
    // and the app is either not profile owner or FreezeService is not running; in every other case
    // the process keeps running.
    private void shutdown(boolean removeDevice) {
      try {
        Thread.sleep(1L);
      } catch (Exception e) {
      }
      ((PrivacyApplication) getApplication()).unbindCoreService();
      if (removeDevice) {
        if (!isProfileOwner(CoreService.this) || !FreezeService.isRunning()) {
          System.exit(0);
        }
      }
    }

    // Runs on the thread that loadIcon starts: it loads the unbadged icon, converts it to a Bitmap
    // and hands it to the client. A RemoteException from a client that has gone away is ignored.
    private void sendIcon(final ApplicationInfoWrapper wrapper, final ImageCallback callback) {
      Drawable d = wrapper.getApplicationInfo().loadUnbadgedIcon(packageManagerOf(CoreService.this));
      Bitmap bm = IntentHelper.toBitmap(d);
      try {
        callback.callback(bm);
      } catch (RemoteException e) {
      }
    }

    // Runs on its own thread. It unhides each stored name and then clears the stored set by
    // writing null. afterTask gets packages.size(), the number of names attempted, because the
    // result of setAppHidden is not checked.
    private void unfreezeAll(Set<String> packages, final TaskListener listener) {
        for (String packageName : packages) {
            setAppHidden(CoreService.this, packageName, false);
        }

        PrefsHelper.putValue(StringDecoder.decode(new byte[] {}, new byte[] {}), null);

        if (listener != null) {
            try {
                listener.afterTask(packages.size());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    // Sorts unselected (not hidden) wrappers before selected ones, then by label. Example: an
    // unselected "B" sorts before a selected "A", and two unselected items "A" and "B" sort as A
    // then B.
    public static int compareWrappers(ApplicationInfoWrapper ai1, ApplicationInfoWrapper ai2) {
      if (ai1.getSelected() && !ai2.getSelected()) {
        return 1;
      }
      if (!ai1.getSelected() && ai2.getSelected()) {
        return -1;
      }
      return ai1.getLabel().compareTo(ai2.getLabel());
    }

    // Runs on the thread that getApps starts. It takes the launcher apps, drops this app and the
    // ones the filter rejects, wraps, labels and sorts them, and passes the list to the callback.
    // Any Throwable from the callback is swallowed.
    private void collectApps(final int filter,
        final ListCallback callback) {
        List<ApplicationInfoWrapper> appInfos =
            PackageUtil.getLauncherApps(CoreService.this).stream()
            .filter((pi) -> isNotSelf(pi))
            .filter((pi) -> matchesFilter(filter, pi))
            .map(ApplicationInfoWrapper::new)
            .map((wrapper) -> prepareWrapper(wrapper))
            .sorted((ai1, ai2) -> compareWrappers(ai1, ai2))
            .collect(Collectors.toList());

      try {
        callback.callback(appInfos);
      } catch (Throwable e) {
      }
    }

    // setLabel and setSelected are chained, so each must return the wrapper. "Selected" mirrors
    // whether the package is hidden at this moment.
    private ApplicationInfoWrapper prepareWrapper(ApplicationInfoWrapper wrapper) {
      return wrapper.setLabel(packageManagerOf(CoreService.this))
          .setSelected(CoreService.this.isHidden(wrapper.getPackageName()));
    }

        // These three checks only forward to IntentHelper and report this app's own permission
        // state.
        @Override
        public boolean hasSystemAlertPermission() {
            return IntentHelper.canDrawOverlays(CoreService.this);
        }

        @Override
        public boolean hasAllFileAccessPermission() {
            return IntentHelper.hasAllFileAccess();
        }

        @Override
        public boolean hasUsageStatsPermission() {
            return IntentHelper.hasUsageStats(CoreService.this);
        }

    // A caller that is not profile owner gets an exception before beforeTask runs. Otherwise the
    // method returns as soon as getApps has started its thread, so apps are hidden after this call
    // has returned.
    @Override
    public void freezeAllUserApps(final TaskListener listener) {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      if (listener != null) {
        try {
          listener.beforeTask();
        } catch (Throwable t) {
          t.printStackTrace();
        }
      }

      getApps(new ListCallback() {
        // Local callback object that never crosses a process, so it needs no binder.
        @Override
        public IBinder asBinder() {
          return null;
        }

        @Override
        public void callback(List<ApplicationInfoWrapper> list) throws RemoteException {
          // The hide-all flag is set and applied inside the callback, so this happens even when no
          // app matches.
          SettingsStore.setHideAll(true);
          IntentHelper.applyHideAll(getApplicationContext(), SettingsStore.isHideAll());

          if (list != null && list.size() > 0) {
            // The stored set is copied before new names are added, and the names are merged, so
            // names stored earlier stay in the set.
            Set<String> hiddenApps = PrefsHelper.getStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), new HashSet<>());
            Set<String> newHiddenApps = new HashSet<>(hiddenApps);

            for (ApplicationInfoWrapper wrapper : list) {
              newHiddenApps.add(wrapper.getPackageName());
            }

            // The names are saved before any app is hidden, so the stored set lists an app even if
            // hiding it later has no effect.
            PrefsHelper.putValue(StringDecoder.decode(new byte[] {}, new byte[] {}), newHiddenApps);

            for (ApplicationInfoWrapper wrapper : list) {
              setAppHidden(CoreService.this, wrapper.getPackageName(), true);
            }

            try {
              if (listener != null) {
                listener.afterTask(list.size());
              }
            } catch (Throwable t) {
              t.printStackTrace();
            }
          } else {
            try {
              if (listener != null) {
                listener.afterTask(0);
              }
            } catch (Throwable t) {
              t.printStackTrace();
            }
          }
        }
      }, 1);
    }

    // Unlike freezeAllUserApps, this does not add the name to the stored hidden set, so
    // unfreezeAllUserApps will not unhide it. A failure in enableSystemApp is only printed, and
    // hiding goes ahead.
    @Override
    public void freezeApp(String packageName) {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      try {
        devicePolicyManager.enableSystemApp(adminComponent, packageName);
      } catch (Throwable t) {
        t.printStackTrace();
      }
      setPackageHidden(packageName, true);
    }

    // Returns at once; the list arrives on a new thread through the callback.
    @Override
    public void getApps(final ListCallback callback,
        final int filter) {
      new Thread(() -> collectApps(filter, callback)).start();
    }

    // Needs profile-owner rights and API level R or higher. The set from DevicePolicyManager is
    // returned as a list.
    @Override
    public List<String> getCrossProfilePackages() throws RemoteException {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      Set<String> packages = devicePolicyManager.getCrossProfilePackages(adminComponent);
      return new ArrayList<>(packages);
    }

    // Needs profile-owner rights but has no API level check.
    @Override
    public List<String> getCrossProfileWidgetProviders() {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return devicePolicyManager.getCrossProfileWidgetProviders(adminComponent);
    }

    // Sends CmdActivity an install intent that carries a URI built from the proxy and the
    // callback's binder. The binder is put into a Bundle because Intent extras have no binder
    // type. NEW_TASK is needed to start an activity from a Service context, and the read grant
    // lets the receiving activity open the URI.
    @Override
    public void installApk(final UriForwardProxy fp, final ICallback onFinished)
        throws RemoteException {
      Intent installIntent = new Intent(CmdActivity.ACTION_INSTALL);
      installIntent.setComponent(new ComponentName(CoreService.this,
          CmdActivity.class));

      Uri uri = FileProviderProxy.buildForwardUri(fp, StringDecoder.decode(new byte[] {}, new byte[] {}));
      installIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
          uri);

      Bundle bundle = new Bundle();
      bundle.putBinder(StringDecoder.decode(new byte[] {}, new byte[] {}), onFinished.asBinder());

      installIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), bundle);
      installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      CmdActivity.prepareIntent(installIntent);

      // If the client has registered a proxy, the intent goes to it; otherwise the service starts
      // the activity itself.
      if (activityStartProxyOf(CoreService.this) != null) {
        activityStartProxy.onStartActivity(installIntent);
      } else {
        startActivity(installIntent);
      }
    }

    // A non-system app goes to CmdActivity with its package name, base APK path and split paths. A
    // system app is re-enabled and unhidden in place when the app is profile owner, and the
    // callback gets RESULT_OK, or RESULT_DENIED otherwise. Every Throwable, including one thrown
    // by the callback, is swallowed.
    @Override
    public void installApp(ApplicationInfoWrapper wrapper, ICallback onFinished) {
      try {
        if (!wrapper.isSystem()) {
          Intent installIntent = new Intent(CmdActivity.ACTION_INSTALL);
          installIntent.setComponent(new ComponentName(CoreService.this,
              CmdActivity.class));

          installIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), wrapper.getPackageName());
          installIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), wrapper.getSourceDir());
          installIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), wrapper.getSplitSourceDirs());

          Bundle bundle = new Bundle();
          bundle.putBinder(StringDecoder.decode(new byte[] {}, new byte[] {}), onFinished.asBinder());
          installIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), bundle);
          installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          CmdActivity.prepareIntent(installIntent);

          if (activityStartProxyOf(CoreService.this) != null) {
            activityStartProxy.onStartActivity(installIntent);
          } else {
            startActivity(installIntent);
          }
        } else {
          int retval = RESULT_DENIED;

          if (isProfileOwner(CoreService.this)) {
            devicePolicyManager.enableSystemApp(adminComponent, wrapper.getPackageName());
            setPackageHidden(wrapper.getPackageName(), false);
            retval = Activity.RESULT_OK;
          }

          onFinished.callback(retval);
        }
      } catch (Throwable t) {
      }
    }

    @Override
    public boolean isAppInstalled(String packageName) {
      // Null or empty names return false without any package lookup.
      if (packageName == null || packageName.isEmpty()) {
        return false;
      }

      PackageInfo packageInfo = null;
      try {
        // NameNotFoundException leaves packageInfo null, which makes the result false.
        packageInfo = getPackageManager().getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
      }

      boolean isHidden = isPackageHidden(CoreService.this, packageName);
      boolean appExists = packageInfo != null;
      boolean hasLaunchIntent = packageManager.getLaunchIntentForPackage(packageName) != null;

      // True only when the package exists, is not hidden and has a launch intent.
      return appExists && !isHidden && hasLaunchIntent;
    }

    @Override
    public boolean isHideAll() {
      return SettingsStore.isHideAll();
    }

    @Override
    public void loadIcon(final ApplicationInfoWrapper wrapper, final ImageCallback callback) {
      // Returns at once; the bitmap reaches the callback from a new thread.
      new Thread(() -> sendIcon(wrapper, callback)).start();
    }

    // Does nothing; a call that returns normally shows the binder can still be reached.
    @Override
    public void ping() {
    }

    @Override
    public void saveSystemAppStore(List<String> packageNames) {
      // Stored as a set, so duplicate names collapse into one.
      SettingsStore.saveSystemApps(new HashSet<String>(packageNames));
    }

    // Same checks as getCrossProfilePackages. The list becomes a set, so duplicates are dropped
    // before DevicePolicyManager replaces the allowed packages.
    @Override
    public void setCrossProfilePackages(List<String> packages) throws RemoteException {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      Set<String> pkgs = new HashSet<>(packages);
      devicePolicyManager.setCrossProfilePackages(adminComponent, pkgs);
    }

    @Override
    public boolean setCrossProfileWidgetProviderEnabled(String packageName, boolean enabled) {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      if (enabled) {
        return devicePolicyManager.addCrossProfileWidgetProvider(adminComponent, packageName);
      } else {
        return devicePolicyManager.removeCrossProfileWidgetProvider(adminComponent, packageName);
      }
    }

    @Override
    public void setRefreshCallback(RefreshListener listener) {
      setRefreshListener(CoreService.this, listener);
    }

    @Override
    public void setStartActivityProxy(ActivityStartProxy proxy) {
      setActivityStartProxy(CoreService.this, proxy);
    }

    // The unbind and any process exit happen on a new thread, so this binder call returns before
    // they take place.
    @Override
    public void stopCoreService(boolean removeDevice) {
      new Thread(() -> shutdown(removeDevice)).start();
    }

    // Clears hide-all at once, on the calling thread. A missing or empty stored set reports 0 to
    // afterTask and returns; otherwise the unhiding runs on a new thread.
    @Override
    public void unfreezeAllUserApps(final TaskListener listener) {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      if (listener != null) {
        try {
          listener.beforeTask();
        } catch (Throwable t) {
          t.printStackTrace();
        }
      }

      SettingsStore.setHideAll(false);
      IntentHelper.applyHideAll(getApplicationContext(), SettingsStore.isHideAll());

      Set<String> packages = PrefsHelper.getStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), new HashSet<String>());

      if (packages == null || packages.size() <= 0) {
        try {
          if (listener != null) {
            listener.afterTask(0);
          }
        } catch (Throwable t) {
          t.printStackTrace();
        }
        return;
      }

      new Thread(() -> unfreezeAll(packages, listener)).start();
    }

    // Does not touch the stored hidden set, so the name stays there if it was already in it.
    @Override
    public void unfreezeApp(String packageName) {
      if (!isProfileOwner(CoreService.this)) {
        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      try {
        devicePolicyManager.enableSystemApp(adminComponent, packageName);
      } catch (Throwable t) {

      }
      setPackageHidden(packageName, false);
    }

    // A non-system app goes to CmdActivity as an uninstall intent. A system app, when the app is
    // profile owner, has its name removed from the stored hidden set and is hidden, so a later
    // unfreezeAllUserApps will not unhide it. The callback gets RESULT_OK, or RESULT_DENIED
    // without profile-owner rights.
    @Override
    public void uninstallApp(ApplicationInfoWrapper wrapper, ICallback onFinished) throws RemoteException {
      if (!wrapper.isSystem()) {
        Intent uninstallIntent = new Intent(CmdActivity.ACTION_UNINSTALL);
        uninstallIntent.setComponent(new ComponentName(CoreService.this,
            CmdActivity.class));

        uninstallIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), wrapper.getPackageName());

        Bundle bundle = new Bundle();
        bundle.putBinder(StringDecoder.decode(new byte[] {}, new byte[] {}), onFinished.asBinder());
        uninstallIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), bundle);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CmdActivity.prepareIntent(uninstallIntent);

        if (activityStartProxyOf(CoreService.this) != null) {
          activityStartProxy.onStartActivity(uninstallIntent);
        } else {
          startActivity(uninstallIntent);
        }
      } else {
        int retval = RESULT_DENIED;

        if (isProfileOwner(CoreService.this)) {

          // The stored set is copied before one name is removed from it, and it is written back
          // only if that name was present.
          Set<String> hiddenPackages = new HashSet<>(PrefsHelper.getStringSet(StringDecoder.decode(new byte[] {}, new byte[] {}), new HashSet<String>()));

          if (hiddenPackages.contains(wrapper.getPackageName())) {
            hiddenPackages.remove(wrapper.getPackageName());
            PrefsHelper.putValue(StringDecoder.decode(new byte[] {}, new byte[] {}), hiddenPackages);
          }

          setPackageHidden(wrapper.getPackageName(), true);
          retval = Activity.RESULT_OK;
        }

        onFinished.callback(retval);
      }
    }
  };

  public CommandReceiver receiver;

  /**
   * These static helpers read or write fields of the service passed in; the two setters return the
   * value they stored.
   */
  public static RefreshListener setRefreshListener(CoreService coreService, RefreshListener listener) {
        coreService.refreshListener = listener;
        return listener;
    }

  public static boolean isPackageHidden(CoreService coreService, String packageName) {
        return coreService.isHidden(packageName);
    }

  public static DevicePolicyManager devicePolicyManagerOf(CoreService coreService) {
        return coreService.devicePolicyManager;
    }

  public static ActivityStartProxy setActivityStartProxy(CoreService coreService, ActivityStartProxy proxy) {
        coreService.activityStartProxy = proxy;
        return proxy;
    }

  public static boolean isProfileOwner(CoreService coreService) {
        return coreService.profileOwner;
    }

  public static boolean setAppHidden(CoreService coreService, String packageName, boolean hidden) {
        return coreService.setPackageHidden(packageName, hidden);
    }

  public static PackageManager packageManagerOf(CoreService coreService) {
        return coreService.packageManager;
    }

  public static ComponentName adminComponentOf(CoreService coreService) {
        return coreService.adminComponent;
    }

  public static ActivityStartProxy activityStartProxyOf(CoreService coreService) {
        return coreService.activityStartProxy;
    }

  public static CoreService getInstance() {
    return instance;
  }

  /**
   * Of the three actions ActionWatcher reports, only the first does more than log, and only when a
   * stored boolean preference is true.
   */
  public final void setupActionWatcher() {
    actionWatcher = new ActionWatcher(this);
    actionWatcher.setListener(new ActionWatcher.ActionListener() {
      @Override
      public void onFirstAction() {
        EventLog.log(StringDecoder.decode(new byte[] {}, new byte[] {}));

        boolean enabled = AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (enabled) {
          try {

            EventLog.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // null skips the listener calls. Any Throwable from this point on is caught and
            // printed, so a failure here also skips the broadcast and the activity start.
            ServiceLocator.get(2).freezeAllUserApps(null);

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode(new byte[] {}, new byte[] {})));

            // The intent names no component, so the system resolves it from its action and
            // category.
            Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(StringDecoder.decode(new byte[] {}, new byte[] {}));
            startActivity(intent);
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onSecondAction() {
        EventLog.log(StringDecoder.decode(new byte[] {}, new byte[] {}));

        LocalBroadcastManager.getInstance(CoreService.this).sendBroadcast(new Intent(StringDecoder.decode(new byte[] {}, new byte[] {})));

      }

      @Override
      public void onThirdAction() {
        EventLog.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    });
  }

  /**
   * Called from onBind only when the bind intent's boolean extra is true; onUnbind removes it with
   * stopForeground(true).
   */
  public final void startForegroundNotification() {
    startForeground(NOTIFICATION_ID, IntentHelper.buildNotification(this, StringDecoder.decode(new byte[] {}, new byte[] {}),
        getString(R.string.service_title),
        getString(R.string.service_desc),
        R.drawable.ic_notification_white_24dp));
  }

  public RefreshListener getRefreshListener() {
    return refreshListener;
  }

  public AppHiderService.AppHiderServiceStub getBinder() {
    return binder;
  }

  /**
   * On API 33 and later this uses the framework call with RECEIVER_NOT_EXPORTED; older versions go
   * through ContextCompat with the same flag. The receiver is unregistered in onDestroy.
   */
  public final void registerCommandReceiver() {
    receiver = new CommandReceiver();
    IntentFilter filter;
    filter = new IntentFilter(StringDecoder.decode(new byte[] {}, new byte[] {}));

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
  }

  /**
   * Calls setApplicationHidden only when the current state differs from the one wanted, and
   * returns its result. Example: hiding a package that is already hidden makes one
   * isApplicationHidden call and returns true.
   */
  public final boolean setPackageHidden(String packageName, boolean hidden) {
    try {
      if (hidden && !devicePolicyManager.isApplicationHidden(adminComponent, packageName)) {
        return devicePolicyManager.setApplicationHidden(adminComponent, packageName, true);
      } else if (!hidden && devicePolicyManager.isApplicationHidden(adminComponent, packageName)) {
        return devicePolicyManager.setApplicationHidden(adminComponent, packageName, false);
      }

    } catch (Throwable t) {
      t.printStackTrace();
    }

    return true;
  }

  public final boolean isHidden(String packageName) {
    // The check on profileOwner comes first, so a service that is not profile owner never calls
    // isApplicationHidden.
    return profileOwner && devicePolicyManager.isApplicationHidden(adminComponent, packageName);
  }

  /**
   * Every bind gets the same stub; the foreground notification starts only when the boolean extra
   * is true.
   */
  @Override
  public @Nullable
  IBinder onBind(Intent intent) {
    boolean first = intent.getBooleanExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), false);

    if (first) {
      startForegroundNotification();
    }

    return binder;
  }

  /**
   * The fields are set before instance is published and before the watcher and receiver exist, so
   * callbacks that reach this service find them filled.
   */
  @Override
  public void onCreate() {
    devicePolicyManager = getSystemService(DevicePolicyManager.class);
    packageManager = getPackageManager();
    profileOwner = devicePolicyManager.isProfileOwnerApp(getPackageName());
    adminComponent = new ComponentName(getApplicationContext(), DeviceManagerReceiver.class);

    instance = this;

    setupActionWatcher();
    registerCommandReceiver();
  }

  /**
   * The null checks cover the case where onCreate did not reach these steps.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (actionWatcher != null) {
      actionWatcher.release();
    }
    if (receiver != null) {
      unregisterReceiver(receiver);
    }
  }

  /**
   * Returning false means onRebind is not called for later binds; the notification is removed
   * together with it.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    stopForeground(true);
    return false;
  }

  /**
   * A static class with no reference to the service, so it acts only through preferences,
   * ServiceLocator and LocalBroadcastManager.
   */
  public static class CommandReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
        String command = intent.getStringExtra(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // equals is called on the constant, so a missing command extra (null) just fails the
        // check.
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(command)) {
          boolean enabled = AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
          if (enabled) {
            try {
              ServiceLocator.get(2).freezeAllUserApps(null);
              LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(StringDecoder.decode(new byte[] {}, new byte[] {})));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }

    public CommandReceiver() {
    }
  }
}
