/*
 * Binds the calculator layout's root LinearLayout and its two TextViews, input and resultDisplay,
 * so the activity reaches them through fields instead of lookups. inflate builds the layout and
 * passes it to bind, which finds each view by its id and fails at once if one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCalculatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView input;

    @NonNull
    public final TextView resultDisplay;

    private ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull TextView input, @NonNull TextView resultDisplay) {
        this.rootView = rootView;
        this.input = input;
        this.resultDisplay = resultDisplay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true, the view is
        // added here instead, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_calculator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCalculatorBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails, the exception message
        // names exactly that view.
        int id = R.id.input;
        TextView input = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = R.id.resultDisplay;
            TextView resultDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultDisplay != null) {
                // The root is cast to LinearLayout, so the layout's root element must be a
                // LinearLayout.
                return new ActivityCalculatorBinding((LinearLayout) rootView, input, resultDisplay);
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
