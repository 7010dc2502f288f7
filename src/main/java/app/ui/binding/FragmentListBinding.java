/*
 * Binds the fragment_list layout, whose FrameLayout root holds a RecyclerView and an ImageView
 * with the id ivEmpty. inflate builds the tree and passes it to bind. bind finds both children by
 * id and, if either is absent, throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.app.hider.space.R;

import app.codec.StringDecoder;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentListRecyclerView;

  @NonNull
  public final ImageView ivEmpty;

  private FragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragmentListRecyclerView, @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.fragmentListRecyclerView = fragmentListRecyclerView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the FrameLayout root is what comes back. When
    // attachToParent is true, the root is added to parent by hand, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked first, so if both children are missing, the message names
    // fragment_list_recycler_view rather than ivEmpty.
    missingId: {
      id = R.id.fragment_list_recycler_view;
      RecyclerView fragmentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException when bind is handed a view of another
      // type.
      return new FragmentListBinding((FrameLayout) rootView, fragmentListRecyclerView, ivEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
