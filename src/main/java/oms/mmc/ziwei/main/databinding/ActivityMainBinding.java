/*
 * View binding for activity_main that holds typed references to a drag view, a navigation bar, a
 * tab layout and a ViewPager2. bind looks up each id in turn and fails on the first view it cannot
 * find. inflate attaches the layout to the given parent and then binds the parent itself, so the
 * parent becomes rootView and must not be null.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import oms.mmc.bcview.drag.BCDragView;
import oms.mmc.bcview.navigation.BCNavigation;
import oms.mmc.ziwei.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCDragView vBCDragView;

  @NonNull
  public final BCNavigation vBCNavigation;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final ViewPager2 vViewPager;

  private ActivityMainBinding(@NonNull View rootView, @NonNull BCDragView vBCDragView,
      @NonNull BCNavigation vBCNavigation, @NonNull TabLayout vTabLayout,
      @NonNull ViewPager2 vViewPager) {
    this.rootView = rootView;
    this.vBCDragView = vBCDragView;
    this.vBCNavigation = vBCNavigation;
    this.vTabLayout = vTabLayout;
    this.vViewPager = vViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still names the view that
    // was missing.
    missingId: {
      id = R.id.vBCDragView;
      BCDragView vBCDragView = rootView.findViewById(id);
      if (vBCDragView == null) {
        break missingId;
      }

      id = R.id.vBCNavigation;
      BCNavigation vBCNavigation = rootView.findViewById(id);
      if (vBCNavigation == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      TabLayout vTabLayout = rootView.findViewById(id);
      if (vTabLayout == null) {
        break missingId;
      }

      id = R.id.vViewPager;
      ViewPager2 vViewPager = rootView.findViewById(id);
      if (vViewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ActivityMainBinding(rootView, vBCDragView, vBCNavigation, vTabLayout, vViewPager);
    }
    // The missing id is turned into its resource name for the exception message, for example the
    // name behind R.id.vTabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, because parent is both the inflation target and the root
    // that gets bound.
    Objects.requireNonNull(parent, "parent");
  // The two-argument inflate attaches the layout's views directly to parent.
  inflater.inflate(R.layout.activity_main, parent);
  return bind(parent);
  }
}
