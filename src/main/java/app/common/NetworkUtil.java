/*
 * Reports whether the device has an active network that is connected right now, and returns false
 * when the connectivity service or the active network is missing.
 */
package app.common;

import app.codec.StringDecoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (manager == null) return false;

        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as not connected.
        return activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
    }

}
