/*
 * Shows alert dialogs that the back key or an outside touch cannot dismiss, so the user must press
 * a button, and the caller's listeners handle those presses. One variant takes plain strings with
 * an OK button, one takes string resource IDs, and one offers two choices with labels from the
 * caller.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calculator.app.hider.space.R;

public class DialogHelper {

    public static void showMessage(Activity context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    public static void showChoice(Activity context, String title, String message, String ok, String cancel, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, positiveListener)
                .setNegativeButton(cancel, negativeListener)
                .show();
    }

    /**
     * Same as showMessage, except that the title and message are resource IDs that the builder
     * resolves.
     */
    public static void showMessageRes(Activity context, int title, int message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

}
