/*
 * Binds the activity_ziwei_mingpan_analysis layout, a ConstraintLayout root with six required
 * children: a bottom pay container and its TextView, a LoadStateView, a TabLayout, a TopBarView
 * and a ViewPager2. inflate builds the view tree without attaching it, optionally adds it to a
 * parent, and hands it to bind. bind resolves the children one at a time and reuses the single id
 * variable, so a failure reports the ID being checked. Only after all six are found does it call
 * the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvavan.pay.LoadStateView;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.ziweicore.R;

/**
 * All seven fields are final and assigned once in the constructor, so a binding holds the views
 * found at bind time; views added or replaced later are not picked up.
 */
public final class ActivityZiweiMingpanAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout vBottomPayLayout;

  @NonNull
  public final TextView vBottomPayTv;

  @NonNull
  public final LoadStateView vStatusView;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final TopBarView vTopBarView;

  @NonNull
  public final ViewPager2 vViewPager;

  private ActivityZiweiMingpanAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vBottomPayLayout, @NonNull TextView vBottomPayTv,
      @NonNull LoadStateView vStatusView, @NonNull TabLayout vTabLayout,
      @NonNull TopBarView vTopBarView, @NonNull ViewPager2 vViewPager) {
    this.rootView = rootView;
    this.vBottomPayLayout = vBottomPayLayout;
    this.vBottomPayTv = vBottomPayTv;
    this.vStatusView = vStatusView;
    this.vTabLayout = vTabLayout;
    this.vTopBarView = vTopBarView;
    this.vViewPager = vViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZiweiMingpanAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the root detached and applies no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZiweiMingpanAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ziwei_mingpan_analysis, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZiweiMingpanAnalysisBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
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

      id = R.id.vStatusView;
      LoadStateView vStatusView = rootView.findViewById(id);
      if (vStatusView == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      TabLayout vTabLayout = rootView.findViewById(id);
      if (vTabLayout == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView vTopBarView = rootView.findViewById(id);
      if (vTopBarView == null) {
        break missingId;
      }

      // Checked last, so the message names vViewPager only when the other five were found.
      id = R.id.vViewPager;
      ViewPager2 vViewPager = rootView.findViewById(id);
      if (vViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, matching the getRoot
      // return type.
      return new ActivityZiweiMingpanAnalysisBinding((ConstraintLayout) rootView, vBottomPayLayout,
          vBottomPayTv, vStatusView, vTabLayout, vTopBarView, vViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
