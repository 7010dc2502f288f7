/*
 * Handles one signed command intent per launch and then finishes; an intent that fails
 * IntentSigner.verifyIntent, or has no action, is dropped at once. START enables the new profile,
 * binds CoreService and resumes SetupWizardActivity. CONNECT binds CoreService and returns the
 * binder as the activity result. INSTALL streams APK files into a PackageInstaller session, and
 * UNINSTALL removes a package. Install and uninstall outcomes reach answer, which reports to the
 * caller's ICallback, taken from the intent, at most once and then closes the activity.
 */
package com.calculator.app.hider.space.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.broadcast.ServiceLocator;
import app.common.InstallProgressCallback;
import app.common.IntentSigner;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.services.ICallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs the commands that must happen in the work space: bring CoreService up after provisioning,
 * connect a screen to it, install and uninstall apps there through PackageInstaller.
 */
public class CmdActivity extends AppCompatActivity {

    public static final String ACTION_START = "com.calculator.app.hider.space.action.START";
    public static final String ACTION_CONNECT = "com.calculator.app.hider.space.action.CONNECT";
    public static final String ACTION_INSTALL = "com.calculator.app.hider.space.action.INSTALL";
    public static final String ACTION_UNINSTALL = "com.calculator.app.hider.space.action.UNINSTALL";
    public static final String ACTION_STATUS = "com.calculator.app.hider.space.action.INSTALL_STATUS";

    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_SOURCE_DIR = "source_dir";
    public static final String EXTRA_SPLIT_SOURCE_DIRS = "split_source_dirs";
    public static final String EXTRA_APK_URI = "apk_uri";
    public static final String EXTRA_CALLBACK = "callback";
    public static final String EXTRA_BINDER = "binder";

    public ICallback callback;
    public PackageInstaller installer;
    /**
     * -1 means no session has been created yet; install and SessionFinishedCallback both depend on
     * this.
     */
    public int sessionId = -1;
    public BroadcastReceiver statusReceiver;
    public PackageInstaller.SessionCallback sessionCallback;

    /** Signs a command intent for the work-space side. */
    public static void prepareIntent(Intent intent) {
        IntentSigner.signIntent(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!IntentSigner.verifyIntent(intent) || intent.getAction() == null) {
            finish();
            return;
        }
        // The callback binder travels inside a Bundle because an Intent extra cannot hold an
        // IBinder directly; without a callback, answer only finishes the activity.
        Bundle callbackBundle = intent.getBundleExtra(EXTRA_CALLBACK);
        if (callbackBundle != null) {
            callback = ICallback.Stub.asInterface(callbackBundle.getBinder(EXTRA_CALLBACK));
        }
        switch (intent.getAction()) {
            case ACTION_START:
                // a new profile's owner enables it once provisioning is done
                getSystemService(DevicePolicyManager.class).setProfileEnabled(new ComponentName(this, DeviceManagerReceiver.class));
                // No requester is passed, so this connection delivers no result; it only keeps
                // CoreService bound through PrivacyApplication.
                PrivacyApplication.getInstance().bindCoreService(new CoreConnection(null));
                Intent resume = new Intent(this, SetupWizardActivity.class);
                resume.setAction(SetupWizardActivity.resumeAction);
                resume.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(resume);
                finish();
                break;
            case ACTION_CONNECT:
                // The activity stays open until CoreConnection finishes it; if binding fails, it
                // finishes with no result, which ConnectContract turns into a null binder.
                if (!PrivacyApplication.getInstance().bindCoreService(new CoreConnection(this))) {
                    finish();
                }
                break;
            case ACTION_INSTALL:
                install(intent);
                break;
            case ACTION_UNINSTALL:
                uninstall(intent.getStringExtra(EXTRA_PACKAGE_NAME));
                break;
            default:
                finish();
        }
    }

    public final void install(Intent intent) {
        String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        String sourceDir = intent.getStringExtra(EXTRA_SOURCE_DIR);
        Uri apkUri = intent.getParcelableExtra(EXTRA_APK_URI);
        // An APK URI takes precedence over a source directory; with neither, there is nothing to
        // install.
        if (sourceDir == null && apkUri == null) {
            answer(RESULT_CANCELED);
            return;
        }
        installer = getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        if (packageName != null) {
            params.setAppPackageName(packageName);
        }
        try {
            // sessionId is set before the callbacks are registered, so SessionFinishedCallback can
            // match its events from the start.
            sessionId = installer.createSession(params);
            installer.registerSessionCallback(new InstallProgressCallback(this, installer, sessionId));
            sessionCallback = new SessionFinishedCallback();
            installer.registerSessionCallback(sessionCallback);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                if (apkUri != null) {
                    write(session, "base.apk", getContentResolver().openInputStream(apkUri));
                } else {
                    // Installing from sourceDir writes the base as base.apk and each split as
                    // split_0.apk, split_1.apk and so on, all into one session so that they
                    // install together.
                    write(session, "base.apk", new FileInputStream(sourceDir));
                    String[] splits = intent.getStringArrayExtra(EXTRA_SPLIT_SOURCE_DIRS);
                    for (int i = 0; splits != null && i < splits.length; i++) {
                        write(session, "split_" + i + ".apk", new FileInputStream(splits[i]));
                    }
                }
                // The status IntentSender is created before commit runs; the try block closes the
                // session itself after the commit.
                session.commit(statusSender());
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // If createSession itself failed, sessionId is still -1 and there is no session to
            // abandon.
            if (sessionId != -1) {
                installer.abandonSession(sessionId);
            }
            answer(RESULT_CANCELED);
        }
    }

    public static void write(PackageInstaller.Session session, String name, InputStream in) throws IOException {
        try (InputStream input = in; OutputStream out = session.openWrite(name, 0, -1)) {
            // The copy works in 64 KiB chunks, and the length of -1 tells the session that the
            // size is not known in advance.
            byte[] buffer = new byte[65536];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // fsync ensures the written bytes are on disk before the stream is closed and the
            // session is committed.
            session.fsync(out);
        }
    }

    public final void uninstall(String packageName) {
        if (packageName == null) {
            answer(RESULT_CANCELED);
            return;
        }
        // The outcome arrives later at the receiver set up in statusSender, which then calls
        // answer.
        getPackageManager().getPackageInstaller().uninstall(packageName, statusSender());
    }

    // PackageInstaller reports the outcome of a commit or an uninstall to this receiver
    public final android.content.IntentSender statusSender() {
        // A new receiver is registered on each call, and onDestroy unregisters the last one.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent status) {
                // A missing status is read as a failure.
                int code = status.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                // Pending user action is not an outcome: the system's confirmation screen is
                // started, and a final status broadcast follows later.
                if (code == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    Intent confirm = status.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (confirm != null) {
                        startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    return;
                }
                answer(code == PackageInstaller.STATUS_SUCCESS ? RESULT_OK : RESULT_CANCELED);
            }
        };
        ContextCompat.registerReceiver(this, statusReceiver, new IntentFilter(ACTION_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The intent is limited to this app's package, matching the receiver registered above as
        // not exported.
        Intent status = new Intent(ACTION_STATUS).setPackage(getPackageName());
        // FLAG_MUTABLE lets PackageInstaller add its status extras when it sends the intent.
        // Request code 0 means every call reuses the same PendingIntent, and FLAG_UPDATE_CURRENT
        // refreshes it.
        return PendingIntent.getBroadcast(this, 0, status,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender();
    }

    /** Answers the caller's ICallback once and closes. */
    public final void answer(int result) {
        // Both the status receiver and SessionFinishedCallback may answer an install; clearing
        // callback means the caller hears only the first answer, while finish may run more than
        // once.
        if (callback != null) {
            try {
                callback.callback(result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            callback = null;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
        // installer is always set whenever sessionCallback is, because install assigns installer
        // first.
        if (sessionCallback != null) {
            installer.unregisterSessionCallback(sessionCallback);
            sessionCallback = null;
        }
        super.onDestroy();
    }

    public class SessionFinishedCallback extends PackageInstaller.SessionCallback {
        @Override
        public void onCreated(int id) {
        }

        @Override
        public void onBadgingChanged(int id) {
        }

        @Override
        public void onActiveChanged(int id, boolean active) {
        }

        @Override
        public void onProgressChanged(int id, float progress) {
        }

        @Override
        public void onFinished(int id, boolean success) {
            // Session callbacks also report on other sessions; only this activity's session
            // counts.
            if (id == sessionId) {
                answer(success ? RESULT_OK : RESULT_CANCELED);
            }
        }
    }

    /** The app's connection to CoreService; hands the binder back to the activity that asked for it. */
    public static class CoreConnection implements ServiceConnection {
        public Activity requester;

        public CoreConnection(Activity requester) {
            this.requester = requester;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only the first connection delivers a result; requester is then cleared, so later
            // reconnects leave the finished activity alone.
            if (requester != null) {
                // With a null binder no result is set, so the activity finishes with
                // RESULT_CANCELED.
                if (binder != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBinder(EXTRA_BINDER, binder);
                    requester.setResult(RESULT_OK, new Intent().putExtra(EXTRA_BINDER, bundle));
                }
                requester.finish();
                requester = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing ServiceLocator tells screens that the service is gone; the binding itself
            // stays, so the system may connect again later.
            ServiceLocator.set(null);
        }
    }

    public static class ConnectContract extends ActivityResultContract<Void, IBinder> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            // The intent is signed so that CmdActivity's own verifyIntent check accepts it.
            Intent intent = new Intent(context, CmdActivity.class).setAction(ACTION_CONNECT);
            prepareIntent(intent);
            return intent;
        }

        @Override
        public IBinder parseResult(int resultCode, @Nullable Intent intent) {
            Bundle bundle = intent == null ? null : intent.getBundleExtra(EXTRA_BINDER);
            // Only RESULT_OK together with the bundle yields a binder; anything else gives null,
            // which BaseActivity reports as a missing profile.
            return resultCode == RESULT_OK && bundle != null ? bundle.getBinder(EXTRA_BINDER) : null;
        }
    }
}
