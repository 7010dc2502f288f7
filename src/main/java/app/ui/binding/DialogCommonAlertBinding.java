/*
 * Binds the dialog_common_alert layout: two buttons, a text view, and an included title section
 * that is wrapped in its own DialogCommonTitleBinding. Inflation feeds bind, which checks each id
 * in turn and reports the first missing one by resource name. The included section is bound
 * through DialogCommonTitleBinding.bind as soon as its root view is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.app.hider.space.R;

import app.codec.StringDecoder;

public final class DialogCommonAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnIgnore;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * A nested binding rather than a view; the title's own views are reached through this object,
   * and its root is the view found under the layoutTitle id.
   */
  @NonNull
  public final DialogCommonTitleBinding layoutTitle;

  @NonNull
  public final TextView tvContent;

  private DialogCommonAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnIgnore, @NonNull AppCompatButton btnOk,
      @NonNull DialogCommonTitleBinding layoutTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnIgnore = btnIgnore;
    this.btnOk = btnOk;
    this.layoutTitle = layoutTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnIgnore;
      AppCompatButton btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and leaves this method
      // unchanged. Because the nested bind runs before tvContent is checked, a failure inside the
      // title section surfaces before a missing tvContent is detected.
      DialogCommonTitleBinding binding_layoutTitle = DialogCommonTitleBinding.bind(layoutTitle);

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogCommonAlertBinding((LinearLayout) rootView, btnIgnore, btnOk,
          binding_layoutTitle, tvContent);
    }
    // id still holds the id whose lookup returned null, and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
