/*
 * Gives typed access to one history entry card: the calculation and result texts, a time label and
 * two plain separator views. bind must receive a root that is a CardView and contains all five
 * ids; the lookups go in nesting order and stop at the first missing view, whose resource name is
 * put into the thrown exception. The inflate overloads create the card from its layout and hand it
 * to bind, so both paths make the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.codec.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView historyItemCalculation;

    @NonNull
    public final TextView historyItemResult;

    /**
     * The separators are kept as plain View, so any view type with these ids is accepted.
     */
    @NonNull
    public final View historySameDateSeparator;

    @NonNull
    public final View historySeparator;

    @NonNull
    public final TextView historyTime;

    private HistoryItemBinding(@NonNull CardView rootView, @NonNull TextView historyItemCalculation, @NonNull TextView historyItemResult, @NonNull View historySameDateSeparator, @NonNull View historySeparator, @NonNull TextView historyTime) {
        this.rootView = rootView;
        this.historyItemCalculation = historyItemCalculation;
        this.historyItemResult = historyItemResult;
        this.historySameDateSeparator = historySameDateSeparator;
        this.historySeparator = historySeparator;
        this.historyTime = historyTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the card get layout parameters from it, while attaching stays
        // false so the card itself comes back; adding it to the parent happens only below, when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // id changes before each lookup, so after a failure it identifies the missing view; the
        // order is calculation, result, same-date separator, separator, time.
        int id = R.id.history_item_calculation;
        TextView historyItemCalculation = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (historyItemCalculation != null) {
            id = R.id.history_item_result;
            TextView historyItemResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyItemResult != null) {
                id = R.id.history_same_date_separator;
                // No cast is applied here, unlike the text views, so this lookup can fail only
                // because the view is absent, never because of its type.
                View historySameDateSeparator = ViewBindings.findChildViewById(rootView, id);
                if (historySameDateSeparator != null) {
                    id = R.id.history_separator;
                    View historySeparator = ViewBindings.findChildViewById(rootView, id);
                    if (historySeparator != null) {
                        id = R.id.history_time;
                        TextView historyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (historyTime != null) {
                            // The root is cast to CardView, so passing a root of any other type
                            // throws ClassCastException instead of the missing-view exception.
                            return new HistoryItemBinding((CardView) rootView, historyItemCalculation, historyItemResult, historySameDateSeparator, historySeparator, historyTime);
                        }
                    }
                }
            }
        }
        // Reached from any failed check; if only history_time were absent, the message would end
        // with the resource name of history_time.
        String missingId = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
