/*
 * Wraps the activity_empty layout, whose root is a FrameLayout with no child views referenced, so
 * the binding keeps only that root. Callers can use inflate, which builds the layout and hands its
 * root to bind, or they can call bind on a view they already have.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code activity_empty} view.
 *
 * @see ActivityEmptyBinding#inflate
 * @see ActivityEmptyBinding#bind
 * @see ActivityEmptyBinding#inflate
 */
public final class ActivityEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout parameters,
        // while inflate still returns the layout's own root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_empty, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return new ActivityEmptyBinding((FrameLayout) rootView);
    }
}
