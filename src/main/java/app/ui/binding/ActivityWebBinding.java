/*
 * Holds typed references to the views of the activity_web layout: a TextView, an EditText, two
 * LinearLayout containers, a ProgressBar, a WebView, and an included title layout bound through
 * LayoutTitleCommonBinding. inflate produces the layout and hands it to bind. bind finds the seven
 * children by id in sequence and builds the binding only when all are present; otherwise it throws
 * with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code activity_web} view.
 *
 * @see ActivityWebBinding#inflate
 * @see ActivityWebBinding#bind
 * @see ActivityWebBinding#inflate
 */
public final class ActivityWebBinding implements ViewBinding {
    /**
     * Its type comes from the cast in bind, and it is the same view object bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout layoutError;

    @NonNull
    public final LinearLayout layoutNormal;

    @NonNull
    public final LayoutTitleCommonBinding layoutTitle;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final WebView webView;

    /**
     * Reached only from bind, once every lookup has succeeded.
     */
    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
                               @NonNull EditText etSearch, @NonNull LinearLayout layoutError,
                               @NonNull LinearLayout layoutNormal, @NonNull LayoutTitleCommonBinding layoutTitle,
                               @NonNull ProgressBar loading, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.layoutError = layoutError;
        this.layoutNormal = layoutNormal;
        this.layoutTitle = layoutTitle;
        this.loading = loading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout parameters
        // while inflate still returns the layout root, which bind needs; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // A failed lookup leaves its id in id and breaks out, so the lines after the block run
        // only on failure and know which view was missing.
        missingId: {
            id = R.id.btnSearch;
            TextView btnSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.layoutError;
            LinearLayout layoutError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.layoutNormal;
            LinearLayout layoutNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutNormal == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            // Kept as a View because the included layout is wrapped by its own binding in the next
            // step, and any exception raised there propagates directly.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            LayoutTitleCommonBinding binding_layoutTitle = LayoutTitleCommonBinding.bind(layoutTitle);

            id = R.id.loading;
            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast comes after all lookups; a root other than a LinearLayout throws
            // ClassCastException.
            return new ActivityWebBinding((LinearLayout) rootView, btnSearch, etSearch, layoutError,
                    layoutNormal, binding_layoutTitle, loading, webView);
        }
        // Converts the missing id to its full resource name, for example one ending in id/webView
        // when that lookup failed, and appends it to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
