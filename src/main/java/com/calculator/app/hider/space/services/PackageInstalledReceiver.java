/*
 * Listens for package broadcasts whose data uses one scheme and turns them into refresh requests.
 * On each event it takes the package name from the data string. For one action it also freezes all
 * user apps when the core service reports hide-all. It then asks for a refresh, through the core
 * service's listener inside the core process or as a local broadcast in any other process. Actions
 * that fail the checks return before any refresh.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import common.ProcessUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calculator.app.hider.space.PrivacyApplication;

public class PackageInstalledReceiver extends BroadcastReceiver {

    /**
     * The receiver is registered at runtime on the application context, so events arrive only
     * while the process is alive.
     */
    public static void registerInstallReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
        intentFilter.addAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
        intentFilter.addAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
        intentFilter.addAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[] {}, new byte[] {}));
        PrivacyApplication.getInstance().registerReceiver(new PackageInstalledReceiver(), intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String packageName = intent.getDataString();
            // When the data string contains the separator, the second piece of the split is kept;
            // a string without it is used whole.
            if (packageName.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                packageName = packageName.split(StringDecoder.decode(new byte[] {}, new byte[] {}))[1];
            }
            if (intent.getAction().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                // Freezing runs only in the core process, where CoreService is reached directly.
                if (ProcessUtil.isCoreProcess(context)) {
                    if (CoreService.getInstance().getBinder() != null && CoreService.instance.getBinder().isHideAll()) {
                        CoreService.instance.getBinder().freezeAllUserApps(null);
                    }
                }
            } else if (intent.getAction().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    || !intent.getAction().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                // Reached for the second checked action or for any action other than the third, so
                // only the first and third actions get a refresh, and the first one refreshes
                // after its freeze step.
                return;
            }
            if (ProcessUtil.isCoreProcess(context)) {
                if (CoreService.getInstance().getRefreshListener() != null) {
                    CoreService.instance.getRefreshListener().onRefresh(packageName);
                }
            } else {
                // Outside the core process the refresh request goes out as a broadcast
                Intent intent2 = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
                LocalBroadcastManager.getInstance(PrivacyApplication.getInstance()).sendBroadcast(intent2);
            }
        } catch (Throwable e) {
            // Any failure, such as a null data string or action, is printed and swallowed, so the
            // receiver never throws.
            e.printStackTrace();
        }
    }
}
