/*
 * A click handler that builds and shows a new SetPasswordDialog on the MainActivity it was created
 * with, once per click.
 */
package com.calculator.app.hider.space.core;

import app.dialog.SetPasswordDialog;

import android.view.View;

public class DisguiseClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DisguiseClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        new SetPasswordDialog(this.activity).show();
    }
}
