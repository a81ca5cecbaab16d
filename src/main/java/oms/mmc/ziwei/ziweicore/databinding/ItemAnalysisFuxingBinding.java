/*
 * Gives typed access to the item_analysis_fuxing layout: its root ConstraintLayout plus a title
 * TextView and a content TextView. Both inflate overloads end in bind, which requires both
 * TextViews and throws with the resource name of the first one missing.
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

public final class ItemAnalysisFuxingBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView vFenxiContentTv;

  @NonNull public final TextView vFenxiTitleTv;

  private ItemAnalysisFuxingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vFenxiContentTv, @NonNull TextView vFenxiTitleTv) {
    this.rootView = rootView;
    this.vFenxiContentTv = vFenxiContentTv;
    this.vFenxiTitleTv = vFenxiTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisFuxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisFuxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view, so attachToParent set to true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.item_analysis_fuxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisFuxingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Looks up the content view before the title view, so when both are missing the error names
    // vFenxiContentTv.
    missingId: {
      id = R.id.vFenxiContentTv;
      TextView vFenxiContentTv = rootView.findViewById(id);
      if (vFenxiContentTv == null) {
        break missingId;
      }

      id = R.id.vFenxiTitleTv;
      TextView vFenxiTitleTv = rootView.findViewById(id);
      if (vFenxiTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ItemAnalysisFuxingBinding((ConstraintLayout) rootView, vFenxiContentTv,
          vFenxiTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
