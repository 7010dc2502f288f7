/*
 * Binds the import_app_list_item layout, one row with a button, an icon and three text views, to
 * typed fields. inflate builds the row and hands it to bind, which looks up each child by id in a
 * fixed order and stops at the first that is missing, throwing a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.calculator.app.hider.space.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.codec.StringDecoder;

public final class ImportAppListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAction;

    /**
     * The same object as the private root view: bind casts the root itself into this field rather
     * than looking it up by id.
     */
    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final ImageView listAppIcon;

    @NonNull
    public final TextView listAppPackage;

    @NonNull
    public final TextView listAppSelectOrder;

    @NonNull
    public final TextView listAppTitle;

    private ImportAppListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAction,
            @NonNull LinearLayout layoutItem, @NonNull ImageView listAppIcon,
            @NonNull TextView listAppPackage, @NonNull TextView listAppSelectOrder,
            @NonNull TextView listAppTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.layoutItem = layoutItem;
        this.listAppIcon = listAppIcon;
        this.listAppPackage = listAppPackage;
        this.listAppSelectOrder = listAppSelectOrder;
        this.listAppTitle = listAppTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportAppListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the row's layout parameters resolve against it; attaching
        // happens once, through addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.import_app_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportAppListItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id whose view was not found;
        // for example, if list_app_package is absent, id is R.id.list_app_package and the message
        // ends with that resource's name.
        int id;
        missingId: {
            id = R.id.btnAction;
            AppCompatButton btnAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            // Needs no null check because it is the root itself; the checks before and after still
            // run in order, so a missing btnAction is reported before any later view.
            LinearLayout layoutItem = (LinearLayout) rootView;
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

            return new ImportAppListItemBinding((LinearLayout) rootView, btnAction, layoutItem, listAppIcon,
                    listAppPackage, listAppSelectOrder, listAppTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingResourceName));
    }
}
