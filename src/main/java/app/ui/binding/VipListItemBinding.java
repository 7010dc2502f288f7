/*
 * Holds typed references for one list row: three images and a content text under a LinearLayout
 * root. bind checks ivBasic, iv_icon, ivPremium and tv_content in that order and throws on the
 * first absent one, naming its resource. inflate builds the row from its layout and passes it
 * through the same checks.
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

public final class VipListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBasic;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPremium;

    @NonNull
    public final TextView tvContent;

    private VipListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBasic, @NonNull ImageView ivIcon, @NonNull ImageView ivPremium, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivBasic = ivBasic;
        this.ivIcon = ivIcon;
        this.ivPremium = ivPremium;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false at inflate time so the row itself is returned; a true attachToParent
        // then needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.vip_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipListItemBinding bind(@NonNull View rootView) {
        int id = R.id.ivBasic;
        ImageView ivBasic = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBasic != null) {
            // The ids mix camelCase (ivBasic, ivPremium) with snake_case (iv_icon, tv_content),
            // while every field is camelCase, so renaming an id in the layout means changing the
            // matching R.id constant here.
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.ivPremium;
                ImageView ivPremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivPremium != null) {
                    id = R.id.tv_content;
                    TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvContent != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new VipListItemBinding((LinearLayout) rootView, ivBasic, ivIcon, ivPremium, tvContent);
                    }
                }
            }
        }
        // Any failed check leads here; id holds the id that was not found, and its resource name
        // goes into the exception message.
        String missingId = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
