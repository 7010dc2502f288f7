package app.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Static helpers that route a {@link Runnable} onto the app's main
 * {@link Looper}.
 *
 * <p>The shared {@link #mainHandler} field is created once on first
 * class load. The delayed variant removes any existing posting of the
 * same {@code Runnable} instance before re-posting, so calling it
 * repeatedly with the same task does not stack timers.</p>
 */
public class MainThreadPoster {

    public static Handler mainHandler =
            new Handler(Looper.getMainLooper());

    /**
     * Posts {@code r} to run on the main thread after
     * {@code delayMillis}. If {@code r} was already posted (and has not
     * yet run), the previous posting is cancelled so the new
     * {@code delayMillis} takes effect.
     *
     * @param r           the task to run on the main thread
     * @param delayMillis delay before {@code r.run()} is invoked
     */
    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.removeCallbacks(r);
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * Posts {@code r} to run on the main thread immediately (subject only
     * to the thread's queue order).
     *
     * @param r the task to run on the main thread
     */
    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    /** Cancels a pending posting of {@code r}. */
    public static void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }
}
