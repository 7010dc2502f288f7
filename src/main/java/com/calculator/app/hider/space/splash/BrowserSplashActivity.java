/*
 * Picks where the browser splash leads after its delay: with no saved password it routes to router
 * activity class 4 and sets the router state to 1, otherwise it routes to class 3.
 */
package com.calculator.app.hider.space.splash;

import android.content.Intent;
import android.text.TextUtils;

import app.flags.SettingsStore;
import router.ActivityRouter;

import com.calculator.app.hider.space.R;

public class BrowserSplashActivity extends PrivacySplashActivity {
    @Override
    public Intent createLaunchIntent() {
        Intent intent;
        if (TextUtils.isEmpty(SettingsStore.getPassword())) {
            intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(4));
            // The state is set only on the no-password path; the other path leaves it as it was.
            ActivityRouter.getInstance().setState(1);
        } else {
            intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(3));
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
