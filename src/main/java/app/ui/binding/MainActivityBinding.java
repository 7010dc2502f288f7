/*
 * Binds the activity_main layout to nineteen typed view fields plus its ConstraintLayout root.
 * inflate creates the view tree and passes the root to bind. bind fetches each child by id in one
 * fixed sequence; every fetch must succeed before the private constructor runs, so a finished
 * binding never holds a null field. The first failed lookup ends the sequence and throws
 * NullPointerException carrying that view's resource name. The fields are final and public, and
 * callers read them directly after inflating once, rather than searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final AppCompatButton firstDisguiseButton;

    @NonNull
    public final AppCompatImageView ivFreezeAll;

    @NonNull
    public final AppCompatImageView ivUnfreezeAll;

    @NonNull
    public final LinearLayoutCompat layoutGuide;

    @NonNull
    public final LinearLayoutCompat llFreezeAll;

    @NonNull
    public final LinearLayoutCompat llUnfreezeAll;

    @NonNull
    public final AppBarLayout mainAppbar;

    @NonNull
    public final BottomNavigationView mainBottomNavigation;

    @NonNull
    public final ViewPager2 mainPager;

    @NonNull
    public final Toolbar mainToolbar;

    @NonNull
    public final AppCompatButton secondSetupButton;

    @NonNull
    public final AppCompatImageButton settingsButton;

    @NonNull
    public final AppCompatButton setupButton;

    @NonNull
    public final AppCompatButton thirdImportApps;

    @NonNull
    public final AppCompatTextView tvAddApp;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvVip;

    @NonNull
    public final AppCompatTextView userGuideTxt;

    /**
     * Takes nineteen views positionally, several of one type: four AppCompatButton, four
     * AppCompatTextView, three LinearLayoutCompat, two AppCompatImageView. Swapping two same-typed
     * arguments here or at the call in bind still compiles but wires a field to the wrong view, so
     * keep both lists in field order.
     */
    private MainActivityBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout bottomContainer, @NonNull AppCompatButton firstDisguiseButton,
                                @NonNull AppCompatImageView ivFreezeAll,
                                @NonNull AppCompatImageView ivUnfreezeAll,
                                @NonNull LinearLayoutCompat layoutGuide, @NonNull LinearLayoutCompat llFreezeAll,
                                @NonNull LinearLayoutCompat llUnfreezeAll, @NonNull AppBarLayout mainAppbar,
                                @NonNull BottomNavigationView mainBottomNavigation, @NonNull ViewPager2 mainPager,
                                @NonNull Toolbar mainToolbar, @NonNull AppCompatButton secondSetupButton,
                                @NonNull AppCompatImageButton settingsButton,
                                @NonNull AppCompatButton setupButton, @NonNull AppCompatButton thirdImportApps,
                                @NonNull AppCompatTextView tvAddApp, @NonNull AppCompatTextView tvTitle,
                                @NonNull AppCompatTextView tvVip, @NonNull AppCompatTextView userGuideTxt) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.firstDisguiseButton = firstDisguiseButton;
        this.ivFreezeAll = ivFreezeAll;
        this.ivUnfreezeAll = ivUnfreezeAll;
        this.layoutGuide = layoutGuide;
        this.llFreezeAll = llFreezeAll;
        this.llUnfreezeAll = llUnfreezeAll;
        this.mainAppbar = mainAppbar;
        this.mainBottomNavigation = mainBottomNavigation;
        this.mainPager = mainPager;
        this.mainToolbar = mainToolbar;
        this.secondSetupButton = secondSetupButton;
        this.settingsButton = settingsButton;
        this.setupButton = setupButton;
        this.thirdImportApps = thirdImportApps;
        this.tvAddApp = tvAddApp;
        this.tvTitle = tvTitle;
        this.tvVip = tvVip;
        this.userGuideTxt = userGuideTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching; the caller then typically passes getRoot to
        // setContentView or adds it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the root returned is
        // the layout's own root and not the parent. It is then attached via addView only if
        // requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all id lookups, so inflating and binding an existing view follow the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The lookups run in the order of the field declarations, and each one overwrites id
            // before it is tried. Which id the error names therefore depends on this order: if
            // several views are absent, the earliest in this sequence is reported.
            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.firstDisguiseButton;
            // Each result is cast to the declared field type. A view with the right id but another
            // class fails with ClassCastException, not with the NullPointerException thrown below.
            AppCompatButton firstDisguiseButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstDisguiseButton == null) {
                break missingId;
            }

            id = R.id.iv_freezeAll;
            // The two AppCompatImageView lookups come before the three LinearLayoutCompat ones, so
            // a layout missing both iv_freezeAll and ll_freezeAll reports iv_freezeAll.
            AppCompatImageView ivFreezeAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFreezeAll == null) {
                break missingId;
            }

            id = R.id.iv_unfreezeAll;
            AppCompatImageView ivUnfreezeAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUnfreezeAll == null) {
                break missingId;
            }

            id = R.id.layoutGuide;
            LinearLayoutCompat layoutGuide = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (layoutGuide == null) {
                break missingId;
            }

            id = R.id.ll_freezeAll;
            LinearLayoutCompat llFreezeAll = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llFreezeAll == null) {
                break missingId;
            }

            id = R.id.ll_unfreezeAll;
            LinearLayoutCompat llUnfreezeAll = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llUnfreezeAll == null) {
                break missingId;
            }

            id = R.id.main_appbar;
            // AppBarLayout and BottomNavigationView come from the Material components library, so
            // the layout must declare those classes or subclasses of them for these casts to pass.
            AppBarLayout mainAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainAppbar == null) {
                break missingId;
            }

            id = R.id.main_bottom_navigation;
            BottomNavigationView mainBottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (mainBottomNavigation == null) {
                break missingId;
            }

            id = R.id.main_pager;
            // The cast is to androidx ViewPager2, not the older ViewPager, and the two classes are
            // unrelated in the type hierarchy.
            ViewPager2 mainPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (mainPager == null) {
                break missingId;
            }

            id = R.id.main_toolbar;
            // The cast is to the androidx.appcompat Toolbar. A plain android.widget.Toolbar
            // element with this id would throw ClassCastException.
            Toolbar mainToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missingId;
            }

            id = R.id.secondSetupButton;
            AppCompatButton secondSetupButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondSetupButton == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            // settingsButton is an AppCompatImageButton, unlike the AppCompatButton fields around
            // it, so its element must be an image button.
            AppCompatImageButton settingsButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.setupButton;
            AppCompatButton setupButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (setupButton == null) {
                break missingId;
            }

            id = R.id.thirdImportApps;
            AppCompatButton thirdImportApps = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (thirdImportApps == null) {
                break missingId;
            }

            id = R.id.tv_add_app;
            AppCompatTextView tvAddApp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddApp == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            AppCompatTextView tvVip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.user_guide_txt;
            // This is the last lookup. Once it passes, all nineteen locals are non-null and the
            // constructor call below is reached.
            AppCompatTextView userGuideTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (userGuideTxt == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a ConstraintLayout. The argument order
            // mirrors the constructor's parameter list exactly.
            return new MainActivityBinding((ConstraintLayout) rootView, bottomContainer,
                    firstDisguiseButton, ivFreezeAll, ivUnfreezeAll, layoutGuide, llFreezeAll,
                    llUnfreezeAll, mainAppbar, mainBottomNavigation, mainPager, mainToolbar,
                    secondSetupButton, settingsButton, setupButton, thirdImportApps, tvAddApp,
                    tvTitle, tvVip, userGuideTxt);
        }
        // Only a break reaches here, so id names the missing view; the decoded text is prefixed to
        // that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
