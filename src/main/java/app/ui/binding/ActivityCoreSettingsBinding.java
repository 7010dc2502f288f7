/*
 * Holds typed references to a settings screen with five check boxes and three row containers under
 * a LinearLayout root. inflate loads the layout without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind looks up the eight children one at a time in the
 * nesting order below; each success leads to the next lookup, and the first null ends the chain
 * with an exception naming that id. A binding that is returned therefore never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCoreSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbFifth;

    @NonNull
    public final CheckBox cbFirst;

    @NonNull
    public final CheckBox cbFourth;

    @NonNull
    public final CheckBox cbSecond;

    @NonNull
    public final CheckBox cbThird;

    /**
     * tvAbout, tvModifyPass and tvUninstall are typed as LinearLayout despite their tv prefix, so
     * code using them gets a layout container, not a TextView.
     */
    @NonNull
    public final LinearLayout tvAbout;

    @NonNull
    public final LinearLayout tvModifyPass;

    @NonNull
    public final LinearLayout tvUninstall;

    /**
     * Private, so instances come only from bind, after every view has been found and checked as
     * non-null.
     */
    private ActivityCoreSettingsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFifth, @NonNull CheckBox cbFirst, @NonNull CheckBox cbFourth, @NonNull CheckBox cbSecond, @NonNull CheckBox cbThird, @NonNull LinearLayout tvAbout, @NonNull LinearLayout tvModifyPass, @NonNull LinearLayout tvUninstall) {
        this.rootView = rootView;
        this.cbFifth = cbFifth;
        this.cbFirst = cbFirst;
        this.cbFourth = cbFourth;
        this.cbSecond = cbSecond;
        this.cbThird = cbThird;
        this.tvAbout = tvAbout;
        this.tvModifyPass = tvModifyPass;
        this.tvUninstall = tvUninstall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoreSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false returns the layout's own root
        // rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_core_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoreSettingsBinding bind(@NonNull View rootView) {
        // Lookups run as cbFifth, cbFirst, cbFourth, cbSecond, cbThird, then the three rows; if
        // cbFirst and tvAbout were both absent, only cbFirst would be reported because the chain
        // stops there.
        int id = R.id.cbFifth;
        CheckBox cbFifth = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (cbFifth != null) {
            id = R.id.cbFirst;
            CheckBox cbFirst = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbFirst != null) {
                id = R.id.cbFourth;
                CheckBox cbFourth = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                if (cbFourth != null) {
                    id = R.id.cbSecond;
                    CheckBox cbSecond = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (cbSecond != null) {
                        id = R.id.cbThird;
                        CheckBox cbThird = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                        if (cbThird != null) {
                            id = R.id.tvAbout;
                            LinearLayout tvAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (tvAbout != null) {
                                id = R.id.tvModifyPass;
                                LinearLayout tvModifyPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (tvModifyPass != null) {
                                    id = R.id.tvUninstall;
                                    LinearLayout tvUninstall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (tvUninstall != null) {
                                        // The root is cast to LinearLayout, so binding a root of
                                        // another type throws ClassCastException here rather than
                                        // the missing-view exception.
                                        return new ActivityCoreSettingsBinding((LinearLayout) rootView, cbFifth, cbFirst, cbFourth, cbSecond, cbThird, tvAbout, tvModifyPass, tvUninstall);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls through to here from any failed check, and id then holds the last id
        // tried, which is the missing one.
        String missingId = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
