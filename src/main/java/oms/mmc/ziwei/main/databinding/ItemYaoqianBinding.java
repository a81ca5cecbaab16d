/*
 * Binds a layout whose LinearLayout root contains a single required YaoQianView. It follows the
 * same detached-root path as the other bindings here: inflate without attaching, optionally add
 * the root to the parent, then bind looks up the one id.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.ui.view.YaoQianView;
import oms.mmc.ziwei.main.R;

public final class ItemYaoqianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YaoQianView qianView;

  private ItemYaoqianBinding(@NonNull LinearLayout rootView, @NonNull YaoQianView qianView) {
    this.rootView = rootView;
    this.qianView = qianView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYaoqianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYaoqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.item_yaoqian, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYaoqianBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.qian_view;
      YaoQianView qianView = rootView.findViewById(id);
      if (qianView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even though the
      // child was found.
      return new ItemYaoqianBinding((LinearLayout) rootView, qianView);
    }
    // Reached only when qian_view was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
