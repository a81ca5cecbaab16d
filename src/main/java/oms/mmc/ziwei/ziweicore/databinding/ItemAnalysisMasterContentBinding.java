/*
 * Gives typed access to the item_analysis_master_content layout: a root ConstraintLayout with
 * seven TextViews arranged as title and content pairs for three sections plus one name view. Both
 * inflate overloads end in bind, which looks up all seven by id in a fixed order. bind builds the
 * binding only when every lookup succeeds; otherwise it throws with the name of the first missing
 * id.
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

public final class ItemAnalysisMasterContentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView vJiXiongContentTv;

  @NonNull public final TextView vJiXiongTitleTv;

  @NonNull public final TextView vJianYiContentTv;

  @NonNull public final TextView vJianYiTitleTv;

  @NonNull public final TextView vTeDianContentTv;

  @NonNull public final TextView vTeDianTitleTv;

  @NonNull public final TextView vZongJieNameTv;

  private ItemAnalysisMasterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vJiXiongContentTv, @NonNull TextView vJiXiongTitleTv,
      @NonNull TextView vJianYiContentTv, @NonNull TextView vJianYiTitleTv,
      @NonNull TextView vTeDianContentTv, @NonNull TextView vTeDianTitleTv,
      @NonNull TextView vZongJieNameTv) {
    this.rootView = rootView;
    this.vJiXiongContentTv = vJiXiongContentTv;
    this.vJiXiongTitleTv = vJiXiongTitleTv;
    this.vJianYiContentTv = vJianYiContentTv;
    this.vJianYiTitleTv = vJianYiTitleTv;
    this.vTeDianContentTv = vTeDianContentTv;
    this.vTeDianTitleTv = vTeDianTitleTv;
    this.vZongJieNameTv = vZongJieNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisMasterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisMasterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_analysis_master_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisMasterContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order the fields are declared. For example, if only vTeDianTitleTv and
    // vZongJieNameTv are missing, the first five lookups succeed and the error names
    // vTeDianTitleTv, since checking stops at the first gap.
    missingId: {
      id = R.id.vJiXiongContentTv;
      TextView vJiXiongContentTv = rootView.findViewById(id);
      if (vJiXiongContentTv == null) {
        break missingId;
      }

      id = R.id.vJiXiongTitleTv;
      TextView vJiXiongTitleTv = rootView.findViewById(id);
      if (vJiXiongTitleTv == null) {
        break missingId;
      }

      id = R.id.vJianYiContentTv;
      TextView vJianYiContentTv = rootView.findViewById(id);
      if (vJianYiContentTv == null) {
        break missingId;
      }

      id = R.id.vJianYiTitleTv;
      TextView vJianYiTitleTv = rootView.findViewById(id);
      if (vJianYiTitleTv == null) {
        break missingId;
      }

      id = R.id.vTeDianContentTv;
      TextView vTeDianContentTv = rootView.findViewById(id);
      if (vTeDianContentTv == null) {
        break missingId;
      }

      id = R.id.vTeDianTitleTv;
      TextView vTeDianTitleTv = rootView.findViewById(id);
      if (vTeDianTitleTv == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all seven views were found.
      id = R.id.vZongJieNameTv;
      TextView vZongJieNameTv = rootView.findViewById(id);
      if (vZongJieNameTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; since all seven are TextViews,
      // swapping two would still compile but would put the views in the wrong fields. The root
      // must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemAnalysisMasterContentBinding((ConstraintLayout) rootView, vJiXiongContentTv,
          vJiXiongTitleTv, vJianYiContentTv, vJianYiTitleTv, vTeDianContentTv, vTeDianTitleTv,
          vZongJieNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
