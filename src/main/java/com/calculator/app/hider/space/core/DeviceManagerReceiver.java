/*
 * Device admin receiver that only forwards the profile-provisioning-complete callback to its
 * superclass; REQUEST_CODE is a constant exposed for other code.
 */
package com.calculator.app.hider.space.core;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 设备管理器收听
 */
public class DeviceManagerReceiver extends DeviceAdminReceiver {
    public static final int REQUEST_CODE = 114514;

    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        super.onProfileProvisioningComplete(context, intent);
    }
}
