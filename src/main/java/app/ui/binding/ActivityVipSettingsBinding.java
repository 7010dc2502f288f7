/*
 * Ties the views of the activity_vip_settings layout to typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each of the twelve child views by id and calls the private constructor only
 * when all are present. getRoot then gives the ConstraintLayout at the top of the tree. Instances
 * never change after construction, and bind is the one place that creates them, so a binding never
 * holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.app.hider.space.R;

import app.codec.StringDecoder;

public final class ActivityVipSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView listAppIcon;

  @NonNull
  public final TextView listAppSelectOrder;

  @NonNull
  public final TextView listAppTitle;

  @NonNull
  public final LinearLayoutCompat moneyContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewMoney;

  @NonNull
  public final AppCompatButton setupButton;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so the NonNull marks on
   * the public fields hold.
   */
  private ActivityVipSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ImageView listAppIcon,
      @NonNull TextView listAppSelectOrder, @NonNull TextView listAppTitle,
      @NonNull LinearLayoutCompat moneyContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewMoney,
      @NonNull AppCompatButton setupButton, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvPremium, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.listAppIcon = listAppIcon;
    this.listAppSelectOrder = listAppSelectOrder;
    this.listAppTitle = listAppTitle;
    this.moneyContainer = moneyContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewMoney = recyclerViewMoney;
    this.setupButton = setupButton;
    this.tvDesc = tvDesc;
    this.tvPremium = tvPremium;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated tree gets no layout params from a container and is not
    // attached anywhere; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by hand below, so the inflater returns the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_vip_settings, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id holding
    // the first missing view's id, in the order the lookups run. The code after the block runs
    // only on such a break.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views beneath rootView, so this lookup never matches
      // rootView itself.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list_app_icon;
      ImageView listAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (listAppIcon == null) {
        break missingId;
      }

      id = R.id.list_app_select_order;
      TextView listAppSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (listAppSelectOrder == null) {
        break missingId;
      }

      id = R.id.list_app_title;
      TextView listAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (listAppTitle == null) {
        break missingId;
      }

      id = R.id.money_container;
      LinearLayoutCompat moneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (moneyContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMoney;
      RecyclerView recyclerViewMoney = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMoney == null) {
        break missingId;
      }

      id = R.id.setupButton;
      AppCompatButton setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even after all twelve lookups succeed.
      return new ActivityVipSettingsBinding((ConstraintLayout) rootView, back, listAppIcon,
          listAppSelectOrder, listAppTitle, moneyContainer, progressBar, recyclerView,
          recyclerViewMoney, setupButton, tvDesc, tvPremium, tvTitle);
    }
    // Turns the numeric id into its full resource name so the thrown message names the absent
    // view; the message is that name appended to whatever StringDecoder.decode returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
