/*
 * Wraps the inflated import screen and keeps typed references to its title block, bottom
 * navigation bar and pager, so callers need no view lookups of their own. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order and either builds the object or
 * throws on the first missing view. The title block is wrapped again in its own nested binding, so
 * its inner views are reached through layoutTitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAppImportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutTitleCommonBinding layoutTitle;

    @NonNull
    public final BottomNavigationView mainBottomNavigation;

    @NonNull
    public final ViewPager2 mainPager;

    private ActivityAppImportBinding(@NonNull RelativeLayout rootView, @NonNull LayoutTitleCommonBinding layoutTitle, @NonNull BottomNavigationView mainBottomNavigation, @NonNull ViewPager2 mainPager) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.mainBottomNavigation = mainBottomNavigation;
        this.mainPager = mainPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create layout parameters for the root, but
        // attaching stays false and is done by hand below; a true attachToParent therefore needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_app_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppImportBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so if a lookup returns null it still holds the id
        // of the view that was missing, which the message below reports.
        int id = R.id.layout_title;
        View v = ViewBindings.findChildViewById(rootView, id);
        if (v != null) {
            // The found view is handed to the nested binding instead of being kept as a bare View,
            // so the title's own children are checked too.
            LayoutTitleCommonBinding layoutTitle = LayoutTitleCommonBinding.bind(v);
            id = R.id.main_bottom_navigation;
            BottomNavigationView mainBottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (mainBottomNavigation != null) {
                id = R.id.main_pager;
                ViewPager2 mainPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                if (mainPager != null) {
                    return new ActivityAppImportBinding((RelativeLayout) rootView, layoutTitle, mainBottomNavigation, mainPager);
                }
            }
        }
        // Reached only when one of the three checks failed; the message joins a decoded prefix
        // with the full resource name of the missing id, in the form package:id/main_pager if only
        // the pager was absent.
        String missingId = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
