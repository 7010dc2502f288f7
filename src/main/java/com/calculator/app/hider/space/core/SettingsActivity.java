/*
 * Settings screen built on BaseCoreActivity, so the face-down sensor handling is active here as
 * well. onCreate reads five boolean preferences under decoded keys. It attaches to each of five
 * checkboxes a listener that writes the new state back under a key, then sets the boxes from the
 * stored values. Other entries open password setup, an uninstall dialog or an about dialog.
 */
package com.calculator.app.hider.space.core;

import app.common.AppPreferences;

import app.dialog.AboutDialog;
import app.dialog.UninstallDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.SetPassActivity;

import app.flags.SettingsStore;

import app.codec.StringDecoder;

import androidx.annotation.Nullable;

public class SettingsActivity extends BaseCoreActivity {

    /**
     * 关闭当前界面
     */
    private void closeScreen(View v) {
        finish();
    }

    /**
     * 打开密码设置界面（已设置时为修改密码）
     */
    private void openPasswordSetup(View v) {
        // Uses the change-password intent when SettingsStore reports a saved password, and the
        // set-password intent otherwise.
        startActivity(
            SettingsStore.hasPassword() ? SetPassActivity.createChangeIntent(this) : SetPassActivity.createSetIntent(this)
        );
    }

    /**
     * 显示关于对话框
     */
    private void showAboutDialog(View v) {
        new AboutDialog(this).show();
    }

    private void showUninstallDialog(View v) {
        new UninstallDialog(this).show();
    }

    /**
     * Static so it can be passed as a method reference. The button argument is unused, and the
     * checked state is stored unchanged; the four handlers below work the same way for their own
     * boxes.
     */
    public static void onFirstToggled(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    public static void onSecondToggled(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    public static void onThirdToggled(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    public static void onFourthToggled(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    public static void onFifthToggled(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_core_settings);

        // 返回按钮，点击后关闭当前界面
        findViewById(R.id.ivBack).setOnClickListener(this::closeScreen);

        // Each value is read once here, so changes made elsewhere while the screen is open do not
        // reach the checkboxes.
        boolean firstToggled = AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondToggled = AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean thirdToggled = AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean fourthToggled = AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean fifthToggled = AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CheckBox cbFirst = findViewById(R.id.cbFirst);
        cbFirst.setOnCheckedChangeListener(SettingsActivity::onFirstToggled);
        CheckBox cbSecond = findViewById(R.id.cbSecond);
        cbSecond.setOnCheckedChangeListener(SettingsActivity::onSecondToggled);
        CheckBox cbThird = findViewById(R.id.cbThird);
        cbThird.setOnCheckedChangeListener(SettingsActivity::onThirdToggled);
        CheckBox cbFourth = findViewById(R.id.cbFourth);
        cbFourth.setOnCheckedChangeListener(SettingsActivity::onFourthToggled);
        CheckBox cbFifth = findViewById(R.id.cbFifth);
        cbFifth.setOnCheckedChangeListener(SettingsActivity::onFifthToggled);

        // Listeners are attached before these calls, and setChecked fires a listener only when the
        // state changes. A stored true therefore rewrites true, while a stored false leaves the
        // box and the preference untouched.
        cbFirst.setChecked(firstToggled);
        cbSecond.setChecked(secondToggled);
        cbThird.setChecked(thirdToggled);
        cbFourth.setChecked(fourthToggled);
        cbFifth.setChecked(fifthToggled);

        // 点击"修改密码"文本，打开密码设置界面
        findViewById(R.id.tvModifyPass).setOnClickListener(this::openPasswordSetup);
        // Opens the uninstall dialog; the dialog's own code decides what happens next.
        findViewById(R.id.tvUninstall).setOnClickListener(this::showUninstallDialog);
        // 点击"关于应用"文本，显示关于信息对话框
        findViewById(R.id.tvAbout).setOnClickListener(this::showAboutDialog);
    }
}
