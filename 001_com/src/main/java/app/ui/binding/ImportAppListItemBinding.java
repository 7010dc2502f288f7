package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import bindings.ChildViews;
import bindings.RootBinding;

import com.calculator.app.hider.space.R;

import nullability.MaybeNull;
import nullability.NeverNull;

import strings.StringDecoder;

public final class ImportAppListItemBinding implements RootBinding {
    @NeverNull
    private final LinearLayout rootView;

    @NeverNull
    public final AppCompatButton btnAction;

    @NeverNull
    public final LinearLayout layoutItem;

    @NeverNull
    public final ImageView listAppIcon;

    @NeverNull
    public final TextView listAppPackage;

    @NeverNull
    public final TextView listAppSelectOrder;

    @NeverNull
    public final TextView listAppTitle;

    private ImportAppListItemBinding(@NeverNull LinearLayout rootView, @NeverNull AppCompatButton btnAction,
            @NeverNull LinearLayout layoutItem, @NeverNull ImageView listAppIcon,
            @NeverNull TextView listAppPackage, @NeverNull TextView listAppSelectOrder,
            @NeverNull TextView listAppTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.layoutItem = layoutItem;
        this.listAppIcon = listAppIcon;
        this.listAppPackage = listAppPackage;
        this.listAppSelectOrder = listAppSelectOrder;
        this.listAppTitle = listAppTitle;
    }

    @Override
    @NeverNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NeverNull
    public static ImportAppListItemBinding inflate(@NeverNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NeverNull
    public static ImportAppListItemBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.import_app_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NeverNull
    public static ImportAppListItemBinding bind(@NeverNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnAction;
            AppCompatButton btnAction = (AppCompatButton) ChildViews.findById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            LinearLayout layoutItem = (LinearLayout) rootView;
            id = R.id.list_app_icon;
            ImageView listAppIcon = (ImageView) ChildViews.findById(rootView, id);
            if (listAppIcon == null) {
                break missingId;
            }
            id = R.id.list_app_package;
            TextView listAppPackage = (TextView) ChildViews.findById(rootView, id);
            if (listAppPackage == null) {
                break missingId;
            }
            id = R.id.list_app_select_order;
            TextView listAppSelectOrder = (TextView) ChildViews.findById(rootView, id);
            if (listAppSelectOrder == null) {
                break missingId;
            }
            id = R.id.list_app_title;
            TextView listAppTitle = (TextView) ChildViews.findById(rootView, id);
            if (listAppTitle == null) {
                break missingId;
            }

            return new ImportAppListItemBinding((LinearLayout) rootView, btnAction, layoutItem, listAppIcon,
                    listAppPackage, listAppSelectOrder, listAppTitle);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingResourceName));
    }
}
