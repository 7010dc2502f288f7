/*
 * Trampoline activity: on creation it starts CmdActivity in a new task with ACTION_START, then
 * finishes at once without showing any layout.
 */
package com.calculator.app.hider.space.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

public class FinalizeActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_ACTIVITY_NEW_TASK lets the launch use the application context rather than this
        // activity.
        Intent intent = new Intent(getApplicationContext(), CmdActivity.class);
        intent.setAction(CmdActivity.ACTION_START);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }
}
