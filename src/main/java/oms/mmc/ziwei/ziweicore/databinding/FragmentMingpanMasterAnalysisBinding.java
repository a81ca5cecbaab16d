/*
 * Binds the fragment_mingpan_master_analysis layout, which has a NestedScrollView root, to nine
 * typed children. These are a GongWei name label, two ConstraintLayouts named for a master pay
 * area, four numbered title text views, a pay text view and a LinearLayout named ZongJie. Either
 * inflate overload builds the tree and passes its root to bind, which looks up every child before
 * constructing the binding. A missing child stops binding with a NullPointerException naming its
 * ID, so removing any of these IDs from the layout breaks every caller of bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.ziweicore.R;

public final class FragmentMingpanMasterAnalysisBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView vGongWeiNameTv;

  @NonNull
  public final ConstraintLayout vMasterPayLayout;

  @NonNull
  public final ConstraintLayout vMasterPayRootLayout;

  @NonNull
  public final TextView vMasterPayTitle1;

  @NonNull
  public final TextView vMasterPayTitle2;

  @NonNull
  public final TextView vMasterPayTitle3;

  @NonNull
  public final TextView vMasterPayTitle4;

  @NonNull
  public final TextView vMasterPayTv;

  @NonNull
  public final LinearLayout vZongJieLayout;

  private FragmentMingpanMasterAnalysisBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView vGongWeiNameTv, @NonNull ConstraintLayout vMasterPayLayout,
      @NonNull ConstraintLayout vMasterPayRootLayout, @NonNull TextView vMasterPayTitle1,
      @NonNull TextView vMasterPayTitle2, @NonNull TextView vMasterPayTitle3,
      @NonNull TextView vMasterPayTitle4, @NonNull TextView vMasterPayTv,
      @NonNull LinearLayout vZongJieLayout) {
    this.rootView = rootView;
    this.vGongWeiNameTv = vGongWeiNameTv;
    this.vMasterPayLayout = vMasterPayLayout;
    this.vMasterPayRootLayout = vMasterPayRootLayout;
    this.vMasterPayTitle1 = vMasterPayTitle1;
    this.vMasterPayTitle2 = vMasterPayTitle2;
    this.vMasterPayTitle3 = vMasterPayTitle3;
    this.vMasterPayTitle4 = vMasterPayTitle4;
    this.vMasterPayTv = vMasterPayTv;
    this.vZongJieLayout = vZongJieLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMingpanMasterAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMingpanMasterAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind needs. The
    // optional attach after it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mingpan_master_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMingpanMasterAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first null breaks out. For example, if both
    // vMasterPayTitle2 and vZongJieLayout were missing, only vMasterPayTitle2 would be reported.
    missingId: {
      id = R.id.vGongWeiNameTv;
      TextView vGongWeiNameTv = rootView.findViewById(id);
      if (vGongWeiNameTv == null) {
        break missingId;
      }

      id = R.id.vMasterPayLayout;
      ConstraintLayout vMasterPayLayout = rootView.findViewById(id);
      if (vMasterPayLayout == null) {
        break missingId;
      }

      id = R.id.vMasterPayRootLayout;
      ConstraintLayout vMasterPayRootLayout = rootView.findViewById(id);
      if (vMasterPayRootLayout == null) {
        break missingId;
      }

      id = R.id.vMasterPayTitle1;
      TextView vMasterPayTitle1 = rootView.findViewById(id);
      if (vMasterPayTitle1 == null) {
        break missingId;
      }

      id = R.id.vMasterPayTitle2;
      TextView vMasterPayTitle2 = rootView.findViewById(id);
      if (vMasterPayTitle2 == null) {
        break missingId;
      }

      id = R.id.vMasterPayTitle3;
      TextView vMasterPayTitle3 = rootView.findViewById(id);
      if (vMasterPayTitle3 == null) {
        break missingId;
      }

      id = R.id.vMasterPayTitle4;
      TextView vMasterPayTitle4 = rootView.findViewById(id);
      if (vMasterPayTitle4 == null) {
        break missingId;
      }

      id = R.id.vMasterPayTv;
      TextView vMasterPayTv = rootView.findViewById(id);
      if (vMasterPayTv == null) {
        break missingId;
      }

      id = R.id.vZongJieLayout;
      LinearLayout vZongJieLayout = rootView.findViewById(id);
      if (vZongJieLayout == null) {
        break missingId;
      }

      // Casting to NestedScrollView fails with ClassCastException if bind is handed a view of
      // another type, even when all nine children exist.
      return new FragmentMingpanMasterAnalysisBinding((NestedScrollView) rootView, vGongWeiNameTv,
          vMasterPayLayout, vMasterPayRootLayout, vMasterPayTitle1, vMasterPayTitle2,
          vMasterPayTitle3, vMasterPayTitle4, vMasterPayTv, vZongJieLayout);
    }
    // id still holds the ID whose lookup returned null, so its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
