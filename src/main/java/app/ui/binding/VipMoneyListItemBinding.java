/*
 * Binds one vip_money_list_item row: a ConstraintLayout root and four text views. bind treats the
 * root itself as layoutMoney, then finds the four text views by id and builds the binding only
 * when all are present. As a result, getRoot and layoutMoney return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.app.hider.space.R;

import app.codec.StringDecoder;

public final class VipMoneyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutMoney;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyType;

  @NonNull
  public final TextView tvOriMoney;

  @NonNull
  public final TextView tvTitle;

  private VipMoneyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMoney, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyType, @NonNull TextView tvOriMoney, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutMoney = layoutMoney;
    this.tvMoney = tvMoney;
    this.tvMoneyType = tvMoneyType;
    this.tvOriMoney = tvOriMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMoneyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMoneyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row take layout params from it while attaching stays off; asking for
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.vip_money_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMoneyListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. No id is set for layoutMoney because it can never be missing.
      ConstraintLayout layoutMoney = (ConstraintLayout) rootView;
      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyType;
      TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyType == null) {
        break missingId;
      }

      id = R.id.tvOriMoney;
      TextView tvOriMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOriMoney == null) {
        break missingId;
      }

      // tvTitle is the last lookup; once it is found, every constructor argument is non-null.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VipMoneyListItemBinding((ConstraintLayout) rootView, layoutMoney, tvMoney,
          tvMoneyType, tvOriMoney, tvTitle);
    }
    // Reached only through a break, so id is one of the four text-view ids, never one for
    // layoutMoney.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
