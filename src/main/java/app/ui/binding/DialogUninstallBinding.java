/*
 * Binds the dialog_uninstall layout, a LinearLayout root holding one TextView, btnGo, to a typed
 * field; inflate creates the tree and bind checks for the child by id, throwing a
 * NullPointerException if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.calculator.app.hider.space.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.codec.StringDecoder;

public final class DialogUninstallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnGo;

    private DialogUninstallBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGo) {
        this.rootView = rootView;
        this.btnGo = btnGo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUninstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUninstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied through addView rather than passed to the inflater, so the
        // root is attached at most once.
        View root = inflater.inflate(R.layout.dialog_uninstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUninstallBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error after the labeled block can name it.
        int id;
        missingId: {
            id = R.id.btnGo;
            TextView btnGo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            // The root is cast without a check, so bind expects the root view of this layout, a
            // LinearLayout.
            return new DialogUninstallBinding((LinearLayout) rootView, btnGo);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingResourceName));
    }
}
