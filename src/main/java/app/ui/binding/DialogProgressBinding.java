/*
 * Binds the dialog_progress layout, a LinearLayout root with a single TextView looked up by id.
 * inflate creates the view tree and passes it to bind, which either returns the binding or throws
 * an exception naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code dialog_progress} view.
 *
 * @see DialogProgressBinding#inflate
 * @see DialogProgressBinding#bind
 * @see DialogProgressBinding#inflate
 */
public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always present once construction succeeds, because bind builds the binding only after
     * finding this view.
     */
    @NonNull
    public final TextView tvDialogContent;

    private DialogProgressBinding(@NonNull LinearLayout rootView,
                                  @NonNull TextView tvDialogContent) {
        this.rootView = rootView;
        this.tvDialogContent = tvDialogContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout parameters; attaching is done by hand, and when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        // The lookup records its id so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.id.tv_dialog_content;
            TextView tvDialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogContent == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new DialogProgressBinding((LinearLayout) rootView, tvDialogContent);
        }
        // Reached only through the break above, with id still set to R.id.tv_dialog_content, so
        // the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
