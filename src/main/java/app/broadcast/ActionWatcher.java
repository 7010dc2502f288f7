/*
 * Wraps a dynamically registered broadcast receiver that listens for three intent actions and
 * sends each one to a callback on a listener. setListener stores the listener and then registers
 * the receiver, and unregister or release detaches it.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.codec.StringDecoder;

public class ActionWatcher {
    public ActionListener listener;
    public Context context;
    public ActionReceiver receiver;

    public ActionWatcher(Context context) {
        this.context = context;
        receiver = new ActionReceiver();
    }

    /**
     * Android throws IllegalArgumentException if the receiver is not currently registered, so call
     * this only after register.
     */
    public final void unregister() {
        context.unregisterReceiver(receiver);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
        // Registering after the assignment means broadcasts that arrive through this path find the
        // listener already set.
        register();
    }

    public final void register() {
        IntentFilter filter = new IntentFilter();
        // onReceive must decode the same action strings, or a registered action would reach no
        // callback.
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(receiver, filter);
    }

    public void release() {
        unregister();
    }

    public interface ActionListener {
        void onFirstAction();

        void onThirdAction();

        void onSecondAction();
    }

    // Forwards each of the three registered actions to the matching listener callback.
    public class ActionReceiver extends BroadcastReceiver {
        public String action = null;

        public ActionReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Kept in a field, so it holds the most recently received action.
            action = intent.getAction();
            // The checks run in order and at most one callback fires per broadcast. An action that
            // matches none of them is ignored.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                listener.onSecondAction();
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                listener.onFirstAction();
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                listener.onThirdAction();
            }
        }
    }
}
