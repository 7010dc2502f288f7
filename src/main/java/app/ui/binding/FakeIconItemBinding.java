/*
 * Binds the fake_icon_item layout, whose root is a LinearLayout holding an icon image and a name
 * label, to typed fields. inflate builds the tree and passes its root to bind. bind finds the
 * image and text by id and treats the root itself as layoutItem, so getRoot and layoutItem return
 * the same object. A missing child raises NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FakeIconItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvName;

    private FakeIconItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
                                @NonNull LinearLayout layoutItem, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.layoutItem = layoutItem;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FakeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FakeIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root is inflated unattached and added by hand only when attachToParent is set. A
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fake_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FakeIconItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The icon is looked up first, so when both children are missing the reported name is
            // iv_icon's, not tv_name's.
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The item layout is the root view itself.
            LinearLayout layoutItem = (LinearLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The same root instance fills both the rootView and layoutItem arguments. The cast
            // throws ClassCastException if the layout root is not a LinearLayout.
            return new FakeIconItemBinding((LinearLayout) rootView, ivIcon, layoutItem, tvName);
        }
        // id still holds the value set just before the failing lookup, and getResourceName turns
        // it into a readable package:type/name string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
