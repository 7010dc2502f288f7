/*
 * Compares the process the manifest assigns to CoreService with the name of the process running
 * the caller. This lets code tell whether it runs in the core process or in another process of the
 * app.
 */
package common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Process;

import com.calculator.app.hider.space.services.CoreService;

import java.util.List;

/**
 * Process checks.
 */
public class ProcessUtil {

    /**
     * Tells whether the calling code runs in the process {@link CoreService} is declared in.
     * False when the service or the current process name cannot be found.
     */
    public static boolean isCoreProcess(Context context) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, CoreService.class), 0);
            String current = currentProcessName(context);
            // A null name from currentProcessName makes equals return false, so an unknown current
            // process counts as not core.
            return info.processName != null && info.processName.equals(current);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String currentProcessName(Context context) {
        // From Android P the name is read directly; older versions search the running process list
        // for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = context.getSystemService(ActivityManager.class);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // If the list is null, or lacks this pid, the method returns null and isCoreProcess then
        // answers false.
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }
}
