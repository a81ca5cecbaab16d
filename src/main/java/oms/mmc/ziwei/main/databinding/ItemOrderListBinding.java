/*
 * Gives typed access to the five views of a layout rooted at a ConstraintLayout: one plain View
 * and four TextViews. inflate builds the layout, attaches it only when asked, and then calls bind.
 * bind checks the five ids in declaration order and either returns a binding holding all of them
 * or throws naming the first one missing. Every field is final, so a binding always refers to the
 * same views it was built with.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.main.R;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vLineView;

  @NonNull
  public final TextView vOrderBuyTimeTv;

  @NonNull
  public final TextView vOrderIdTv;

  @NonNull
  public final TextView vServiceNameTv;

  @NonNull
  public final TextView vUserMessageTv;

  private ItemOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull View vLineView,
      @NonNull TextView vOrderBuyTimeTv, @NonNull TextView vOrderIdTv,
      @NonNull TextView vServiceNameTv, @NonNull TextView vUserMessageTv) {
    this.rootView = rootView;
    this.vLineView = vLineView;
    this.vOrderBuyTimeTv = vOrderBuyTimeTv;
    this.vOrderIdTv = vOrderIdTv;
    this.vServiceNameTv = vServiceNameTv;
    this.vUserMessageTv = vUserMessageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload returns the layout detached, and its root's layout_* attributes have
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root, which bind and the
    // cast below need.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    // Example: if vOrderIdTv is absent, the lookups for vLineView and vOrderBuyTimeTv succeed, the
    // third lookup breaks out with id set to R.id.vOrderIdTv, and the last two ids are never
    // searched.
    missingId: {
      id = R.id.vLineView;
      View vLineView = rootView.findViewById(id);
      if (vLineView == null) {
        break missingId;
      }

      id = R.id.vOrderBuyTimeTv;
      TextView vOrderBuyTimeTv = rootView.findViewById(id);
      if (vOrderBuyTimeTv == null) {
        break missingId;
      }

      id = R.id.vOrderIdTv;
      TextView vOrderIdTv = rootView.findViewById(id);
      if (vOrderIdTv == null) {
        break missingId;
      }

      id = R.id.vServiceNameTv;
      TextView vServiceNameTv = rootView.findViewById(id);
      if (vServiceNameTv == null) {
        break missingId;
      }

      id = R.id.vUserMessageTv;
      TextView vUserMessageTv = rootView.findViewById(id);
      if (vUserMessageTv == null) {
        break missingId;
      }

      // Runs only when every lookup has succeeded; the cast requires the passed view to be the
      // layout's ConstraintLayout root.
      return new ItemOrderListBinding((ConstraintLayout) rootView, vLineView, vOrderBuyTimeTv,
          vOrderIdTv, vServiceNameTv, vUserMessageTv);
    }
    // Converts the id into its full resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
