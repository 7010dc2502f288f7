/*
 * Binds the activity_calc_settings layout to typed view references. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up four child views by id in a fixed
 * order and passes them, with the root, to the private constructor. The resulting object keeps
 * final references, so callers reach the views through its fields and getRoot without repeated
 * lookups. If a view is missing, binding stops with a NullPointerException that names that view's
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalcSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout settings;

    @NonNull
    public final ImageView settingsBackButton;

    @NonNull
    public final View settingsBackButtonHitbox;

    @NonNull
    public final TextView settingsBackButtonText;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private CalcSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout settings,
                                @NonNull ImageView settingsBackButton, @NonNull View settingsBackButtonHitbox,
                                @NonNull TextView settingsBackButtonText) {
        this.rootView = rootView;
        this.settings = settings;
        this.settingsBackButton = settingsBackButton;
        this.settingsBackButtonHitbox = settingsBackButtonHitbox;
        this.settingsBackButtonText = settingsBackButtonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalcSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching, so the root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalcSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // false is passed here so the parent only supplies layout parameters; the root is attached
        // once, below, when asked. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_calc_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalcSettingsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.settings;
            FrameLayout settings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.settings_back_button;
            ImageView settingsBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBackButton == null) {
                break missingId;
            }

            id = R.id.settings_back_button_hitbox;
            // Kept as a plain View with no cast, so any view class carrying this id is accepted.
            View settingsBackButtonHitbox = ViewBindings.findChildViewById(rootView, id);
            if (settingsBackButtonHitbox == null) {
                break missingId;
            }

            id = R.id.settings_back_button_text;
            TextView settingsBackButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBackButtonText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new CalcSettingsBinding((ConstraintLayout) rootView, settings, settingsBackButton,
                    settingsBackButtonHitbox, settingsBackButtonText);
        }
        // Reached only through a break, so id is the first id whose lookup returned null. For
        // example, if settings exists but settings_back_button does not, the message ends with the
        // full resource name of settings_back_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
