/*
 * Shows custom toasts on an error, warning or success background. The error, warning and success
 * helpers all route through showToastSafe. That method shows the toast at once on the main thread,
 * or posts it to a main-looper handler when called from another thread. The variants that take a
 * resource ID resolve the string first, on the calling thread. showToastNow inflates the toast
 * layout, sets the text and background on its message view, and shows it.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calculator.app.hider.space.R;

public class ToastHelper {

    /**
     * Created when the class loads and bound to the main looper, whichever thread loads the class.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showError(final Context context, String message) {
        ToastHelper.showToastSafe(context, message, Toast.LENGTH_SHORT, R.drawable.bg_toast_errow);
    }

    public static void showErrorRes(final Context context, final int message) {
        ToastHelper.showToast(context, message, Toast.LENGTH_SHORT, R.drawable.bg_toast_errow);
    }

    public static void showWarning(Context context, int message) {
        ToastHelper.showToast(context, message, Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
    }

    public static void showWarningText(Context context, String message) {
        ToastHelper.showToastSafe(context, message, Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
    }

    public static void showSuccess(final Context context, final int message) {
        ToastHelper.showToast(context, message, Toast.LENGTH_SHORT, R.drawable.bg_toast_success);
    }

    public static void showSuccessText(Context context, String message) {
        ToastHelper.showToastSafe(context, message, Toast.LENGTH_SHORT, R.drawable.bg_toast_success);
    }

    public static void showToast(Context context, int message, int duration, int background) {
        // The resource lookup runs on the caller's thread, before any posting.
        ToastHelper.showToastSafe(context, context.getString(message), duration, background);
    }

    public static void showToastSafe(final Context context, String message, final int duration, final int background) {
        // Compares threads rather than loopers, because the main looper's thread is the UI thread.
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) ToastHelper.showToastNow(context, message, duration, background);
        else {
            // The context and message are captured and used later, so the context must still be
            // usable when the runnable runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToastOnMainThread(context, message, duration, background);
                }
            });
        }
    }

    /**
     *
     * @param context this context
     * @param message message to show
     * @param duration duration of toast
     * @param background background resource of toast
     */
    public static void showToastOnMainThread(Context context, String message, int duration, int background) {
        // Only delegates; it serves as the target of posted runnables.
        ToastHelper.showToastNow(context, message, duration, background);
    }

    public static void showToastNow(Context context, String message, int duration, int background) {
        Toast toast = new Toast(context);
        // Inflated with no parent, because the toast owns the view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView textView = rootView.findViewById(R.id.text_message);
        textView.setText(message);
        // The background goes on the text view rather than the root, so the message box itself
        // carries the colour.
        textView.setBackgroundResource(background);
        toast.setView(rootView);
        // The duration is passed through unchanged; every caller in this class uses LENGTH_SHORT.
        toast.setDuration(duration);
        toast.show();
    }

}
