/*
 * View binding for activity_order that holds a tab layout, a top bar and a ViewPager2. bind
 * searches for the views in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. inflate attaches the layout into the required parent and binds that parent as the
 * root.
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

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.main.R;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final TopBarView vTopBarView;

  @NonNull
  public final ViewPager2 vViewPager;

  private ActivityOrderBinding(@NonNull View rootView, @NonNull TabLayout vTabLayout,
      @NonNull TopBarView vTopBarView, @NonNull ViewPager2 vViewPager) {
    this.rootView = rootView;
    this.vTabLayout = vTabLayout;
    this.vTopBarView = vTopBarView;
    this.vViewPager = vViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it pointing at the absent view.
    missingId: {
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

      // Only reached once the tab layout, top bar and pager were all found.
      return new ActivityOrderBinding(rootView, vTabLayout, vTopBarView, vViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and then used as rootView.
    Objects.requireNonNull(parent, "parent");
  inflater.inflate(R.layout.activity_order, parent);
  // bind runs on parent, not on the inflated layout root, so the lookups search everything under
  // parent.
  return bind(parent);
  }
}
