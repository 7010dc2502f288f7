/*
 * Holds typed references to the views of the activity_set_pass layout: a ScrollView root, three
 * TextInputLayouts, four EditTexts, several TextViews and containers, an ImageView, and an
 * included title layout bound through LayoutTitleCommonBinding. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only once all of them are found. If a lookup fails, bind throws with the resource name of the
 * first missing id instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.app.hider.space.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code activity_set_pass} view.
 *
 * @see ActivitySetPassBinding#inflate
 * @see ActivitySetPassBinding#bind
 * @see ActivitySetPassBinding#inflate
 */
public final class ActivitySetPassBinding implements ViewBinding {
    /**
     * Set from the cast in bind, so it is the same view object that bind received.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextInputLayout confirmPassword;

    @NonNull
    public final TextView contentApp;

    @NonNull
    public final ConstraintLayout contentEdit;

    @NonNull
    public final EditText editConfirmPassword;

    @NonNull
    public final EditText editOldPassword;

    @NonNull
    public final EditText editPassword;

    @NonNull
    public final ImageView iconApp;

    /**
     * Binding for the included title layout, built from the view with id layoutTitle rather than
     * holding that view directly.
     */
    @NonNull
    public final LayoutTitleCommonBinding layoutTitle;

    @NonNull
    public final TextView lockPass;

    @NonNull
    public final TextView nameApp;

    @NonNull
    public final EditText neverUse;

    @NonNull
    public final TextInputLayout oldPassword;

    @NonNull
    public final TextInputLayout password;

    @NonNull
    public final ConstraintLayout rootSetPass;

    @NonNull
    public final TextView saveStart;

    @NonNull
    public final LinearLayout textTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, which is why each field can be
     * marked NonNull.
     */
    private ActivitySetPassBinding(@NonNull ScrollView rootView,
                                   @NonNull TextInputLayout confirmPassword, @NonNull TextView contentApp,
                                   @NonNull ConstraintLayout contentEdit,
                                   @NonNull EditText editConfirmPassword, @NonNull EditText editOldPassword,
                                   @NonNull EditText editPassword, @NonNull ImageView iconApp,
                                   @NonNull LayoutTitleCommonBinding layoutTitle, @NonNull TextView lockPass,
                                   @NonNull TextView nameApp, @NonNull EditText neverUse,
                                   @NonNull TextInputLayout oldPassword, @NonNull TextInputLayout password,
                                   @NonNull ConstraintLayout rootSetPass, @NonNull TextView saveStart,
                                   @NonNull LinearLayout textTitle) {
        // Fields are assigned straight from the arguments and hold references to the live views,
        // so changes made through them show on screen.
        this.rootView = rootView;
        this.confirmPassword = confirmPassword;
        this.contentApp = contentApp;
        this.contentEdit = contentEdit;
        this.editConfirmPassword = editConfirmPassword;
        this.editOldPassword = editOldPassword;
        this.editPassword = editPassword;
        this.iconApp = iconApp;
        this.layoutTitle = layoutTitle;
        this.lockPass = lockPass;
        this.nameApp = nameApp;
        this.neverUse = neverUse;
        this.oldPassword = oldPassword;
        this.password = password;
        this.rootSetPass = rootSetPass;
        this.saveStart = saveStart;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent generate layout parameters for the root
        // and makes inflate return the layout root rather than the parent; attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_set_pass, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPassBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Every failed lookup breaks out of this block with id still holding the id that was not
        // found, so the code after the block runs only on failure.
        missingId: {
            id = R.id.confirm_password;
            // Lookups run in this order, so when several views are missing, only the first one in
            // this sequence is named in the error.
            TextInputLayout confirmPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (confirmPassword == null) {
                break missingId;
            }

            id = R.id.content_app;
            TextView contentApp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentApp == null) {
                break missingId;
            }

            id = R.id.content_edit;
            ConstraintLayout contentEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.edit_confirm_password;
            EditText editConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editConfirmPassword == null) {
                break missingId;
            }

            id = R.id.edit_old_password;
            EditText editOldPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editOldPassword == null) {
                break missingId;
            }

            id = R.id.edit_password;
            EditText editPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.icon_App;
            ImageView iconApp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconApp == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            // Fetched as a plain View because it is the root of an included layout, which gets its
            // own binding below.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates as is, not through the missing-id
            // path.
            LayoutTitleCommonBinding binding_layoutTitle = LayoutTitleCommonBinding.bind(layoutTitle);

            id = R.id.lock_pass;
            TextView lockPass = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockPass == null) {
                break missingId;
            }

            id = R.id.name_app;
            TextView nameApp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameApp == null) {
                break missingId;
            }

            id = R.id.never_use;
            EditText neverUse = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (neverUse == null) {
                break missingId;
            }

            id = R.id.old_password;
            TextInputLayout oldPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (oldPassword == null) {
                break missingId;
            }

            id = R.id.password;
            TextInputLayout password = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.root_setPass;
            ConstraintLayout rootSetPass = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootSetPass == null) {
                break missingId;
            }

            id = R.id.save_start;
            TextView saveStart = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveStart == null) {
                break missingId;
            }

            id = R.id.text_title;
            LinearLayout textTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast last, after all children were found; a root that is not a
            // ScrollView throws ClassCastException here.
            return new ActivitySetPassBinding((ScrollView) rootView, confirmPassword, contentApp,
                    contentEdit, editConfirmPassword, editOldPassword, editPassword, iconApp,
                    binding_layoutTitle, lockPass, nameApp, neverUse, oldPassword, password,
                    rootSetPass, saveStart, textTitle);
        }
        // getResourceName gives the full package:type/entry form of the id; for example, a missing
        // save_start yields a name ending in id/save_start.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to the message prefix, and on this path the method never
        // returns normally.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
