/*
 * Exists only to host the setup-failed dialog: it creates the dialog and finishes when the dialog
 * is dismissed, so the activity lives exactly as long as the dialog.
 */
package com.calculator.app.hider.space.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.SetupFailedDialog;

/**
 * Tells that the work space cannot be created here (SetupFailedDialog); closes with the dialog.
 */
public class SetupFailActivity extends AppCompatActivity {

    public static void start(Context context) {
        // No NEW_TASK flag is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context, SetupFailActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetupFailedDialog dialog = new SetupFailedDialog(this);
        dialog.setOnDismissListener(d -> finish());
    }
}
