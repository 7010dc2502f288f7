/*
 * Writes each event string to the debug log under the CoreService tag, prefixed with "event: ".
 */
package app.common;

import android.util.Log;

/**
 * Records the events {@code CoreService} reports as its actions come in.
 */
public class EventLog {

    public static final String TAG = "CoreService";

    /**
     * Records {@code event} in the log.
     */
    public static void log(String event) {
        Log.d(TAG, "event: " + event);
    }
}
