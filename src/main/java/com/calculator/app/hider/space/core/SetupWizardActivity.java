/*
 * Shows a dialog-styled screen that offers to start a setup step, asks DevicePolicyManager whether
 * provisioning is allowed, and then launches a device-admin request through an activity result
 * launcher. The admin result either finishes this activity with RESULT_OK or RESULT_CANCELED, or,
 * when the workspace is not ready yet, sets a preference flag and keeps the screen open. A later
 * intent carrying resumeAction, arriving in onCreate or onNewIntent, completes the flow once
 * IntentHelper reports the workspace ready. Three nested contracts let callers start this screen
 * or the admin request, and each maps RESULT_OK to true.
 */
package com.calculator.app.hider.space.core;

import app.common.AppPreferences;
import app.common.IntentHelper;
import app.common.IntentSigner;
import app.common.ToastHelper;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.SetupFailActivity;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.codec.StringDecoder;
import androidx.activity.result.contract.ActivityResultContract;

public class SetupWizardActivity extends BaseCoreActivity {
    public static final String setupAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Both onCreate and onNewIntent compare the incoming intent's action against this value.
     */
    public static final String resumeAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DevicePolicyManager devicePolicyManager = null;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the activity result API requires; each result is routed to onAdminResult.
     */
    public final ActivityResultLauncher<Void> adminLauncher = registerForActivityResult(new DeviceAdminRequestContract(), this::onAdminResult);
    public AppPreferences preferences = null;

    private void onStartClick(View clickedView) {
        startProvisioning();
    }

    public final void startProvisioning() {
        // devicePolicyManager is only assigned in onCreate, so this must run after onCreate; when
        // provisioning is refused the user is sent to SetupFailActivity and nothing is launched.
        if (!devicePolicyManager.isProvisioningAllowed(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            SetupFailActivity.start(this);
            return;
        }
        IntentSigner.resetKey();
        try {
            adminLauncher.launch(null);
        } catch (ActivityNotFoundException activityNotFoundException) {
            ToastHelper.showError(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void onAdminResult(Boolean success) {
        // The flag comes from DeviceAdminRequestContract, so any result other than RESULT_OK
        // closes this screen as a failure.
        if (!success) {
            finishWithResult(false);
            return;
        }
        if (IntentHelper.isWorkSpaceReady(this)) {
            finishWithResult(true);
        } else {
            // Here the activity is not finished; completion then depends on a later resumeAction
            // intent reaching onNewIntent while the workspace is ready.
            this.preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
    }

    public void close(View clickedView) {
        finishWithResult(false);
    }

    public final void finishWithResult(boolean success) {
        // SetupIntentContract and RestartSetupContract turn these codes back into booleans for the
        // caller.
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch with resumeAction and a ready workspace skips the dialog, opens
        // MainActivity and finishes without calling setResult, so a caller receives the default
        // RESULT_CANCELED.
        if (resumeAction.equals(getIntent().getAction()) && IntentHelper.isWorkSpaceReady(this)) {
            startActivity(MainActivity.createIntent(this));
            finish();
            return;
        }
        this.setContentView(R.layout.dialog_common_alert);
        ((TextView) this.findViewById(R.id.tvTitle)).setText(R.string.create_work_space);
        TextView contentText = this.findViewById(R.id.tvContent);
        contentText.setText(R.string.create_work_space_hint);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView actionButton = this.findViewById(R.id.btnOk);
        this.findViewById(R.id.btnIgnore).setVisibility(View.GONE);
        actionButton.setText(R.string.free_to_create);
        actionButton.setOnClickListener(this::onStartClick);
        this.devicePolicyManager = this.getSystemService(DevicePolicyManager.class);
        this.preferences = AppPreferences.getInstance();
        // Touches outside the dialog do not dismiss it, so it closes only through close,
        // finishWithResult or the resume path.
        this.setFinishOnTouchOutside(false);

        this.resizeDialogWindow();
    }

    public final void resizeDialogWindow() {
        final var metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        var windowLayoutParams = this.getWindow().getAttributes();
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 90 percent of the display width, so a 1080 px wide display gives 972 px; the
        // height wraps the content.
        windowLayoutParams.width = (int) (metrics.widthPixels * 0.9);
        this.getWindow().setAttributes(windowLayoutParams);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles resumeAction arriving at an already running instance; if the workspace is not
        // ready yet, the intent is ignored and the screen stays open.
        if (resumeAction.equals(intent.getAction()) && IntentHelper.isWorkSpaceReady(this)) {
            finishWithResult(true);
        }
    }

    public static class SetupIntentContract extends ActivityResultContract<Void, Boolean> {

        @Override
        public @NonNull Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, SetupWizardActivity.class);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // True only for RESULT_OK, which this activity sets only through
            // finishWithResult(true).
            return resultCode == RESULT_OK;
        }
    }

    public static class RestartSetupContract extends ActivityResultContract<Void, Boolean> {

        @Override
        public @NonNull Intent createIntent(@NonNull Context context, Void input) {
            var intent = new Intent(context, SetupWizardActivity.class);
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return intent;
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK;
        }
    }

    public static class DeviceAdminRequestContract extends ActivityResultContract<Void, Boolean> {

        @Override
        public @NonNull Intent createIntent(@NonNull Context context, Void input) {
            // The application context is used to build the component naming DeviceManagerReceiver;
            // it is attached with a true flag under the decoded extra keys.
            final var adminComponent = new ComponentName(context.getApplicationContext(), DeviceManagerReceiver.class);
            final var intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adminComponent);
            return intent;
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return Activity.RESULT_OK == resultCode;
        }
    }
}
