/*
 * Shows a splash screen with this activity's own title and icon, then after three seconds opens
 * the screen from createLaunchIntent and finishes itself. Subclasses change the destination by
 * overriding createLaunchIntent and the layout by overriding getLayoutId. onDestroy cancels the
 * pending launch so it cannot fire after the activity is gone.
 */
package com.calculator.app.hider.space.splash;

import app.common.MainThreadPoster;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.broadcast.AdManager;
import router.ActivityRouter;
import startup.AppInitializer;

import com.calculator.app.hider.space.R;

public class PrivacySplashActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy can remove the exact runnable that onCreate posted.
     */
    private Runnable launchTask;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppInitializer.init();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        AdManager.getInstance().start();
        setContentView(getLayoutId());
        try {
            // Resolving an explicit intent for this activity's own class gives its manifest entry,
            // whose icon is drawn above the title.
            Intent intent = new Intent(this, getClass());
            intent.setPackage(getPackageName());
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 0);
            TextView textView = findViewById(R.id.textView);
            textView.setText(getTitle());
            textView.setCompoundDrawablesWithIntrinsicBounds(null, resolveInfo.loadIcon(getPackageManager()), null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        MainThreadPoster.postDelayed(launchTask = new Runnable() {
            public final void run() {
                Intent intent = PrivacySplashActivity.this.createLaunchIntent();
                PrivacySplashActivity.this.startActivity(intent);
                PrivacySplashActivity.this.finish();
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        // Without this, leaving before 3000 ms would still start the next screen and call finish
        // on a destroyed activity.
        MainThreadPoster.removeCallbacks(launchTask);
        super.onDestroy();
    }

    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public Intent createLaunchIntent() {
        return new Intent(this, ActivityRouter.getInstance().getActivityClass(1));
    }
}
