/*
 * Chooses the first available destination in order: router class 3, then class 2, and otherwise
 * the base splash's class 1.
 */
package com.calculator.app.hider.space.splash;

import android.content.Intent;

import router.ActivityRouter;

public class StorageManagerActivity extends PrivacySplashActivity {
    @Override
    public Intent createLaunchIntent() {
        if (ActivityRouter.getInstance().isAvailable(3)) {
            return new Intent(this, ActivityRouter.getInstance().getActivityClass(3));
        }
        if (ActivityRouter.getInstance().isAvailable(2)) {
            return new Intent(this, ActivityRouter.getInstance().getActivityClass(2));
        }
        return super.createLaunchIntent();
    }
}
