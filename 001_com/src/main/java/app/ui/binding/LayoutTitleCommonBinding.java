package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindings.ChildViews;
import bindings.RootBinding;

import com.calculator.app.hider.space.R;

import nullability.MaybeNull;
import nullability.NeverNull;

import strings.StringDecoder;

public final class LayoutTitleCommonBinding implements RootBinding {
    @NeverNull
    private final RelativeLayout rootView;

    @NeverNull
    public final ImageView ivBack;

    @NeverNull
    public final ImageView ivClose;

    @NeverNull
    public final TextView tvTitle;

    private LayoutTitleCommonBinding(@NeverNull RelativeLayout rootView, @NeverNull ImageView ivBack,
            @NeverNull ImageView ivClose, @NeverNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NeverNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NeverNull
    public static LayoutTitleCommonBinding inflate(@NeverNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NeverNull
    public static LayoutTitleCommonBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_title_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NeverNull
    public static LayoutTitleCommonBinding bind(@NeverNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ChildViews.findById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ChildViews.findById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ChildViews.findById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutTitleCommonBinding((RelativeLayout) rootView, ivBack, ivClose, tvTitle);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingResourceName));
    }
}
