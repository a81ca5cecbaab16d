/*
 * Binds the views of the activity_liunian_yuncheng layout, whose root is a ConstraintLayout, to
 * typed final fields. Callers can inflate the layout through either inflate overload or pass an
 * already inflated root to bind. Both paths end in bind, which looks up the four required children
 * by ID. If one is missing, bind throws a NullPointerException naming the first one it cannot
 * find.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Instances come only from bind, so every public field is non-null once an instance exists.
 */
public final class ActivityLiunianYunchengBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadStateView vStatusView;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final TopBarView vTopBarView;

  @NonNull
  public final ViewPager2 vViewPager;

  private ActivityLiunianYunchengBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadStateView vStatusView, @NonNull TabLayout vTabLayout,
      @NonNull TopBarView vTopBarView, @NonNull ViewPager2 vViewPager) {
    this.rootView = rootView;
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
  public static ActivityLiunianYunchengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiunianYunchengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added afterwards, so it still
    // gets parent's layout params while bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_liunian_yuncheng, parent, false);
    // A true flag requires a non-null parent; the one-argument overload passes null and false, so
    // it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiunianYunchengBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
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

      id = R.id.vViewPager;
      ViewPager2 vViewPager = rootView.findViewById(id);
      if (vViewPager == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new ActivityLiunianYunchengBinding((ConstraintLayout) rootView, vStatusView,
          vTabLayout, vTopBarView, vViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
