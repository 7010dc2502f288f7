/*
 * Base class for screens that need the work-space service; subclasses override the empty
 * onServiceReady and onStartFailed hooks. The result launcher is registered as a field
 * initialiser, that is before the activity starts, as registerForActivityResult requires. The
 * binder returned through CmdActivity is wrapped as an AppHiderService and stored in
 * ServiceLocator before onServiceReady runs, so the hook can read it there. Loading dialogs are
 * shown and dismissed on the UI thread, one at a time.
 */
package com.calculator.app.hider.space.activity;

import android.os.IBinder;
import android.os.UserManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.broadcast.ServiceLocator;
import app.common.IntentHelper;
import app.dialog.ProgressDialog;

import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.services.AppHiderService;

/**
 * A screen that works on the work space: startCmdActivity connects it to CoreService through
 * CmdActivity, then onServiceReady runs; onStartFailed(1) when there is no work profile of this app,
 * onStartFailed(2) when work mode is off on that profile.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int START_FAILED_NO_PROFILE = 1;
    public static final int START_FAILED_WORK_MODE_OFF = 2;

    public ProgressDialog progressDialog;
    public final ActivityResultLauncher<Void> cmdLauncher = registerForActivityResult(
            new CmdActivity.ConnectContract(), this::onConnected);

    public void startCmdActivity() {
        if (!IntentHelper.isWorkSpaceReady(this)) {
            onStartFailed(START_FAILED_NO_PROFILE);
            return;
        }
        // getWorkProfile cannot return null here, because the readiness check above has passed.
        if (getSystemService(UserManager.class).isQuietModeEnabled(IntentHelper.getWorkProfile(this))) {
            onStartFailed(START_FAILED_WORK_MODE_OFF);
            return;
        }
        cmdLauncher.launch(null);
    }

    public final void onConnected(IBinder binder) {
        if (binder == null) {
            // A connection that yields no binder is reported with the same code as a missing
            // profile.
            onStartFailed(START_FAILED_NO_PROFILE);
            return;
        }
        ServiceLocator.set(AppHiderService.AppHiderServiceStub.asInterface(binder));
        onServiceReady();
    }

    public void onServiceReady() {
    }

    public void onStartFailed(int code) {
    }

    public void showLoading(String message) {
        runOnUiThread(() -> {
            // Any open dialog is dismissed first, so at most one is ever referenced.
            dismissLoading();
            progressDialog = new ProgressDialog(this, message);
        });
    }

    public void dismissLoading() {
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }
}
