/*
 * Asks the package manager about installed apps. It can check whether a package owns an activity
 * that matches a fixed action-and-category intent. It can check whether the package carries the
 * system flag. It can also return the application info behind every activity that matches that
 * same intent.
 */
package app.common;

import app.codec.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

    public static boolean hasLauncherActivity(Context context, String packageName) {
        Intent mainIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // MATCH_ALL asks the platform to skip any filtering it would otherwise apply to the
        // results.
        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);
        for (int i = 0, size = pkgAppsList.size(); i < size; i++) {
            // Stops at the first activity whose owning package matches; an empty result list gives
            // false.
            if (packageName.equals(pkgAppsList.get(i).activityInfo.applicationInfo.packageName))
                return true;
        }
        return false;
    }

    public static boolean isSystemApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // A package that is not installed throws NameNotFoundException, which is caught below,
            // so the method returns false.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<ApplicationInfo> getLauncherApps(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();

        Intent mainIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));

        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);
        for (int i = 0, size = pkgAppsList.size(); i < size; i++) {
            // Adds one entry per matching activity, so a package with two matching activities
            // appears twice; the order follows the query.
            apps.add(pkgAppsList.get(i).activityInfo.applicationInfo);
        }
        return apps;
    }

}
