/*
 * Binds one row of the home_app_list_item layout: a RelativeLayout root holding an ImageView and
 * three TextViews. inflate creates the row and passes it to bind. bind looks up the four children
 * in order and, if one is absent, throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code home_app_list_item} view.
 *
 * @see HomeAppListItemBinding#inflate
 * @see HomeAppListItemBinding#bind
 * @see HomeAppListItemBinding#inflate
 */
public final class HomeAppListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView listAppIcon;

    @NonNull
    public final TextView listAppPackage;

    @NonNull
    public final TextView listAppSelectOrder;

    @NonNull
    public final TextView listAppTitle;

    /**
     * Only bind calls this, after all four lookups have succeeded.
     */
    private HomeAppListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView listAppIcon,
                                   @NonNull TextView listAppPackage, @NonNull TextView listAppSelectOrder,
                                   @NonNull TextView listAppTitle) {
        this.rootView = rootView;
        this.listAppIcon = listAppIcon;
        this.listAppPackage = listAppPackage;
        this.listAppSelectOrder = listAppSelectOrder;
        this.listAppTitle = listAppTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row's root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAppListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent create layout parameters for
        // the row while inflate still returns the row root; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.home_app_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAppListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Each failed check breaks out with id naming the view not found; for example, a row
        // lacking list_app_select_order leaves id at that value after the icon and package views
        // were found.
        missingId: {
            id = R.id.list_app_icon;
            ImageView listAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (listAppIcon == null) {
                break missingId;
            }

            id = R.id.list_app_package;
            TextView listAppPackage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listAppPackage == null) {
                break missingId;
            }

            id = R.id.list_app_select_order;
            TextView listAppSelectOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listAppSelectOrder == null) {
                break missingId;
            }

            id = R.id.list_app_title;
            TextView listAppTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listAppTitle == null) {
                break missingId;
            }

            // The root cast follows the lookups; a root other than a RelativeLayout throws
            // ClassCastException here.
            return new HomeAppListItemBinding((RelativeLayout) rootView, listAppIcon, listAppPackage,
                    listAppSelectOrder, listAppTitle);
        }
        // getResourceName yields the package:type/entry form of the failed id, which is appended
        // to the exception message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
