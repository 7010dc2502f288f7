package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindings.ChildViews;
import bindings.RootBinding;

import com.calculator.app.hider.space.R;

import nullability.MaybeNull;
import nullability.NeverNull;

import strings.StringDecoder;

public final class DialogUninstallBinding implements RootBinding {
    @NeverNull
    private final LinearLayout rootView;

    @NeverNull
    public final TextView btnGo;

    private DialogUninstallBinding(@NeverNull LinearLayout rootView, @NeverNull TextView btnGo) {
        this.rootView = rootView;
        this.btnGo = btnGo;
    }

    @Override
    @NeverNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NeverNull
    public static DialogUninstallBinding inflate(@NeverNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NeverNull
    public static DialogUninstallBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_uninstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NeverNull
    public static DialogUninstallBinding bind(@NeverNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnGo;
            TextView btnGo = (TextView) ChildViews.findById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            return new DialogUninstallBinding((LinearLayout) rootView, btnGo);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingResourceName));
    }
}
