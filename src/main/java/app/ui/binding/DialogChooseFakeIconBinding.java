/*
 * Binds the dialog_choose_fake_icon layout, a LinearLayout root holding a RecyclerView and a
 * nested title view, to typed fields. Both inflate overloads create the view tree and pass it to
 * bind, which looks each child up by id, wraps the title in its own DialogCommonTitleBinding and
 * builds the instance; a missing child ends in a NullPointerException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.calculator.app.hider.space.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.codec.StringDecoder;

public final class DialogChooseFakeIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView fragmentListRecyclerView;

    @NonNull
    public final DialogCommonTitleBinding layoutTitle;

    private DialogChooseFakeIconBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView fragmentListRecyclerView, @NonNull DialogCommonTitleBinding layoutTitle) {
        this.rootView = rootView;
        this.fragmentListRecyclerView = fragmentListRecyclerView;
        this.layoutTitle = layoutTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseFakeIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseFakeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with the parent so layout parameters resolve, but never attaches here;
        // attaching is done by addView only when asked, so the view is added once.
        View root = inflater.inflate(R.layout.dialog_choose_fake_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseFakeIconBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so on break the exception below names the view
        // that was missing; the labeled block lets every failed check jump to that one path.
        missingId: {
            id = R.id.fragment_list_recycler_view;
            RecyclerView fragmentListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentListRecyclerView == null) {
                break missingId;
            }
            id = R.id.layoutTitle;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            DialogCommonTitleBinding binding_layoutTitle = DialogCommonTitleBinding.bind(layoutTitle);

            return new DialogChooseFakeIconBinding((LinearLayout) rootView, fragmentListRecyclerView,
                    binding_layoutTitle);
        }
        // The message ends with the resource name of the first id that was not found.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingResourceName));
    }
}
