/*
 * Static helpers for the work profile and the app's system permissions. They find the profile
 * beside the current user, start or stop FreezeService, build an ongoing low-importance
 * notification, check overlay, all-files and usage-stats access, and render any Drawable into a
 * Bitmap. None of them keeps state; each call asks the system afresh.
 */
package app.common;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;

import com.calculator.app.hider.space.services.FreezeService;

public class IntentHelper {

    /** The work profile beside this (main) user: one of its profiles other than its own, or null. */
    public static UserHandle getWorkProfile(Context context) {
        // Returns the first profile in the list that is not the calling user; when there is more
        // than one other profile, the one returned depends on the list order.
        for (UserHandle profile : context.getSystemService(UserManager.class).getUserProfiles()) {
            if (!profile.equals(Process.myUserHandle())) {
                return profile;
            }
        }
        return null;
    }

    /** Whether the work profile has been made beside this user. */
    public static boolean isSetupComplete(Context context) {
        return getWorkProfile(context) != null;
    }

    /** Whether the work space is there to be used: the work profile exists. */
    public static boolean isWorkSpaceReady(Context context) {
        return isSetupComplete(context);
    }

    /** Hide-all keeps FreezeService running; turning it off stops the service. */
    public static void applyHideAll(Context context, boolean hideAll) {
        Intent intent = new Intent(context, FreezeService.class);
        if (hideAll) {
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
    }

    public static Notification buildNotification(Context context, String channelId, String title, String text, int icon) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel is created on every call, so callers need no setup of their own; creating it
        // again with the same id keeps a single channel rather than adding another.
        manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setOngoing(true)
                .build();
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasAllFileAccess() {
        // Below Android 11 this returns false without calling isExternalStorageManager, which only
        // exists from that version.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
    }

    public static boolean hasUsageStats(Context context) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT and MODE_IGNORED both give false.
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable, reports -1; the floor of 1
        // yields a 1×1 bitmap, because createBitmap rejects a zero size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds also changes the caller's drawable, whose bounds stay at this size after the
        // method returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
