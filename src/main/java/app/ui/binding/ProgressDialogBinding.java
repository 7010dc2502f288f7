/*
 * Wraps a progress layout whose FrameLayout root holds a single ProgressBar; inflate creates the
 * layout and bind confirms the ProgressBar is present before the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progress;

    private ProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; the root is added to it below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        // With only one view to find, bind throws early instead of nesting checks; the message
        // joins a decoded prefix with the resource name of progress.
        int id = R.id.progress;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            String missingId = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(rootView.getResources().getResourceName(id));
            throw new NullPointerException(missingId);
        }

        // The cast requires the root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ProgressDialogBinding((FrameLayout) rootView, progress);
    }
}
