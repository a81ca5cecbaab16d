/*
 * Wraps a layout whose LinearLayout root holds one required HomeFortunePageView. inflate creates
 * the layout, adds it to a parent only when asked, and passes the root to bind. bind finds that
 * single view by id or throws with its resource name.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.main.R;
import oms.mmc.ziwei.main.ui.view.HomeFortunePageView;

public final class ItemFortuneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeFortunePageView foretuneView;

  private ItemFortuneBinding(@NonNull LinearLayout rootView,
      @NonNull HomeFortunePageView foretuneView) {
    this.rootView = rootView;
    this.foretuneView = foretuneView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs; a given parent
    // still shapes that root's layout params.
    View root = inflater.inflate(R.layout.item_fortune, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFortuneBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.foretune_view;
      HomeFortunePageView foretuneView = rootView.findViewById(id);
      if (foretuneView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws even though the child lookup
      // succeeded.
      return new ItemFortuneBinding((LinearLayout) rootView, foretuneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
