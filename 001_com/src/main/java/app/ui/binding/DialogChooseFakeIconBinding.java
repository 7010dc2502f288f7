package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ChildViews;
import bindings.RootBinding;

import com.calculator.app.hider.space.R;

import nullability.MaybeNull;
import nullability.NeverNull;

import strings.StringDecoder;

public final class DialogChooseFakeIconBinding implements RootBinding {
    @NeverNull
    private final LinearLayout rootView;

    @NeverNull
    public final RecyclerView fragmentListRecyclerView;

    @NeverNull
    public final LayoutTitleBinding layoutTitle;

    private DialogChooseFakeIconBinding(@NeverNull LinearLayout rootView,
            @NeverNull RecyclerView fragmentListRecyclerView, @NeverNull LayoutTitleBinding layoutTitle) {
        this.rootView = rootView;
        this.fragmentListRecyclerView = fragmentListRecyclerView;
        this.layoutTitle = layoutTitle;
    }

    @Override
    @NeverNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NeverNull
    public static DialogChooseFakeIconBinding inflate(@NeverNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NeverNull
    public static DialogChooseFakeIconBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choose_fake_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NeverNull
    public static DialogChooseFakeIconBinding bind(@NeverNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_list_recycler_view;
            RecyclerView fragmentListRecyclerView = (RecyclerView) ChildViews.findById(rootView, id);
            if (fragmentListRecyclerView == null) {
                break missingId;
            }
            id = R.id.layoutTitle;
            View layoutTitle = ChildViews.findById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

            return new DialogChooseFakeIconBinding((LinearLayout) rootView, fragmentListRecyclerView,
                    binding_layoutTitle);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingResourceName));
    }
}
