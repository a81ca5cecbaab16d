/*
 * Binds the activity_liunian_yuncheng_pay layout: a ConstraintLayout root holding vBottomPayLayout
 * with its vBottomPayTv text, a vImageListLayout container and a TopBarView. Both inflate
 * overloads lead to bind. bind resolves the four children in a fixed order and throws a
 * NullPointerException naming the resource of the first one that is absent. A binding that is
 * returned therefore has every field set.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.ziweicore.R;

public final class ActivityLiunianYunchengPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout vBottomPayLayout;

  @NonNull
  public final TextView vBottomPayTv;

  @NonNull
  public final LinearLayout vImageListLayout;

  @NonNull
  public final TopBarView vTopBarView;

  private ActivityLiunianYunchengPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vBottomPayLayout, @NonNull TextView vBottomPayTv,
      @NonNull LinearLayout vImageListLayout, @NonNull TopBarView vTopBarView) {
    this.rootView = rootView;
    this.vBottomPayLayout = vBottomPayLayout;
    this.vBottomPayTv = vBottomPayTv;
    this.vImageListLayout = vImageListLayout;
    this.vTopBarView = vTopBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiunianYunchengPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiunianYunchengPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with parent's layout params
    // without attaching it, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_liunian_yuncheng_pay, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiunianYunchengPayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both vBottomPayTv and vTopBarView were
      // absent, id would still hold R.id.vBottomPayTv when the block breaks, so only that name
      // appears in the message.
      id = R.id.vBottomPayLayout;
      ConstraintLayout vBottomPayLayout = rootView.findViewById(id);
      if (vBottomPayLayout == null) {
        break missingId;
      }

      id = R.id.vBottomPayTv;
      TextView vBottomPayTv = rootView.findViewById(id);
      if (vBottomPayTv == null) {
        break missingId;
      }

      id = R.id.vImageListLayout;
      LinearLayout vImageListLayout = rootView.findViewById(id);
      if (vImageListLayout == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView vTopBarView = rootView.findViewById(id);
      if (vTopBarView == null) {
        break missingId;
      }

      return new ActivityLiunianYunchengPayBinding((ConstraintLayout) rootView, vBottomPayLayout,
          vBottomPayTv, vImageListLayout, vTopBarView);
    }
    // getResourceName yields the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/vBottomPayTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
