/*
 * Gives typed access to the item_analysis_fuxing_pay_layout layout: a root ConstraintLayout
 * holding a single required pay-button TextView. Both inflate overloads end in bind, which finds
 * that button by id and throws with its resource name if it is absent.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.ziweicore.R;

public final class ItemAnalysisFuxingPayLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView vFuxingPayBtn;

  private ItemAnalysisFuxingPayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vFuxingPayBtn) {
    this.rootView = rootView;
    this.vFuxingPayBtn = vFuxingPayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisFuxingPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisFuxingPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_analysis_fuxing_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisFuxingPayLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // With only one lookup, any failure reports vFuxingPayBtn; getResourceName turns the int id
    // into its readable resource name for the message.
    missingId: {
      id = R.id.vFuxingPayBtn;
      TextView vFuxingPayBtn = rootView.findViewById(id);
      if (vFuxingPayBtn == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout root has
      // another type.
      return new ItemAnalysisFuxingPayLayoutBinding((ConstraintLayout) rootView, vFuxingPayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
