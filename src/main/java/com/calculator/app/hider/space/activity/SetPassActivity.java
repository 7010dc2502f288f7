/*
 * Collects a new password twice, plus the current one in change mode, and then stores it through
 * SettingsStore. Change mode needs both the change extra and an existing password; without a
 * stored password, the screen falls back to plain setting and hides the old-password field.
 * SetPassContract always starts the screen in set mode and turns its result into a Boolean.
 */
package com.calculator.app.hider.space.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.ToastHelper;
import app.flags.SettingsStore;
import app.ui.binding.ActivitySetPassBinding;

import com.calculator.app.hider.space.R;

/**
 * Sets the disguise password, or changes it (the current one asked first); returns RESULT_OK once saved.
 */
public class SetPassActivity extends AppCompatActivity {

    public static final String EXTRA_CHANGE = "change";

    public ActivitySetPassBinding binding;
    public boolean changeMode;

    public static Intent createSetIntent(Context context) {
        return new Intent(context, SetPassActivity.class);
    }

    public static Intent createChangeIntent(Context context) {
        return createSetIntent(context).putExtra(EXTRA_CHANGE, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetPassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        changeMode = getIntent().getBooleanExtra(EXTRA_CHANGE, false) && SettingsStore.hasPassword();
        binding.layoutTitle.tvTitle.setText(changeMode ? R.string.modify_password : R.string.set_pass_title);
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        binding.oldPassword.setVisibility(changeMode ? View.VISIBLE : View.GONE);
        binding.saveStart.setOnClickListener(v -> save());
    }

    public final void save() {
        // Both entries are trimmed, so leading and trailing spaces never become part of the
        // password: " 1234 " is saved as "1234".
        String password = binding.editPassword.getText().toString().trim();
        String confirm = binding.editConfirmPassword.getText().toString().trim();
        // The checks run in order: wrong current password, then empty, then mismatch. Only the
        // first failure is shown, and nothing is saved.
        if (changeMode && !binding.editOldPassword.getText().toString().trim().equals(SettingsStore.getPassword())) {
            ToastHelper.showError(this, getString(R.string.password_wrong));
            return;
        }
        if (password.isEmpty()) {
            ToastHelper.showError(this, getString(R.string.password_empty));
            return;
        }
        if (!password.equals(confirm)) {
            ToastHelper.showError(this, getString(R.string.password_mismatch));
            return;
        }
        // CalActivity compares its typed expression with this value, so the password only opens
        // the real screen if it can be typed on the calculator's keys.
        SettingsStore.setPassword(password);
        ToastHelper.showSuccessText(this, getString(R.string.password_saved));
        setResult(RESULT_OK);
        finish();
    }

    public static class SetPassContract extends ActivityResultContract<Void, Boolean> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return createSetIntent(context);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // Pressing back, or the title's back button, leaves the default RESULT_CANCELED, which
            // gives false.
            return resultCode == RESULT_OK;
        }
    }
}
