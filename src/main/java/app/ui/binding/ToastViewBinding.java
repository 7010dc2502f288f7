/*
 * Wraps the toast_view layout, whose root element is itself a TextView, in a binding object.
 * inflate builds it and passes the root to bind. bind does no id lookups and stores the same
 * TextView as both root and textMessage.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;

public final class ToastViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textMessage;

    private ToastViewBinding(@NonNull TextView rootView, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The root is attached manually only when attachToParent is true; parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastViewBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException with a decoded message if rootView is null; no resource
        // name is appended, since no id was looked up. A non-TextView root passes this check but
        // fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The root view is the message text view itself.
        return new ToastViewBinding((TextView) rootView, (TextView) rootView);
    }
}
